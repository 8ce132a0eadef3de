/*
 * Triggers a refresh only when no proxy groups are held and no load is already running.
 */
package com.rendanex.v2.ui.screen

import com.rendanex.app.MainUiState

internal fun ProxySelectionRefreshIfEmpty(uiState: MainUiState, refreshList: () -> Unit) {
    if (uiState.controllerState.groups.isEmpty() && !uiState.controllerState.isLoading) {
        refreshList.invoke()
    }
}
