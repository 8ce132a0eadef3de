/*
 * Clears the pending controller-refresh dialog flag whenever diagnostics are not loading; while
 * they are loading, the flag keeps its value.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.MutableState
import com.rendanex.app.MainUiState

internal fun syncControllerRefreshDialog(
    uiState: MainUiState,
    pendingControllerRefreshDialog: MutableState<Boolean>
) {
    if (!uiState.controllerDiagnosticsState.isLoading) {
        pendingControllerRefreshDialog.value = false
    }
}
