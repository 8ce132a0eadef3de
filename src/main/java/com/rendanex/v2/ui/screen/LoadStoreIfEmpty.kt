/*
 * Requests a store load only when apiHubBase is set, authState is authenticated and store data is
 * empty.
 */
package com.rendanex.v2.ui.screen

import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.vm.StoreIntent

internal suspend fun loadStoreIfEmpty(
    uiState: MainUiState,
    isStoreDataEmpty: Boolean,
    onIntent: (StoreIntent) -> Unit,
) {
    if (uiState.apiHubBase != null && uiState.authState.hasSession && isStoreDataEmpty) {
        onIntent(StoreIntent.Load)
    }
}
