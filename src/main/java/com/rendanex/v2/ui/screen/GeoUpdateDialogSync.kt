/*
 * Clears the pending geo-update dialog flag whenever geo data is not loading; otherwise leaves it
 * unchanged.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.MutableState
import com.rendanex.app.MainUiState

internal fun syncGeoUpdateDialog(
    uiState: MainUiState,
    pendingGeoUpdateDialog: MutableState<Boolean>
) {
    if (!uiState.geoDataState.isLoading) {
        pendingGeoUpdateDialog.value = false
    }
}
