/*
 * Publishes the GeoData update result to the shared GeoData state. Success sets a status naming
 * the source and a new timestamp, then shows a toast. Failure keeps the previous timestamp and
 * records the error message.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.core.InventoryFailure
import com.rendanex.core.InventorySuccess
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.flow.update

suspend fun SettingsDelegate.updateGeoDataAssets() {
    when (val result = updateGeoDataAssetsOutcome()) {
        is InventorySuccess -> {
            // The current state is ignored here, so the status and timestamp are replaced and the
            // error is cleared.
            VpnControllerManager.geoDataState.update {
                viewModel.uiStateDelegate.toUiState(
                    result.inventory,
                    VpnControllerManager.getAppString(R.string.status_geodata_update_succeeded, result.sourceLabel),
                    null,
                    System.currentTimeMillis(),
                )
            }
            VpnControllerManager.toastEvents.tryEmit(
                VpnControllerManager.getAppString(R.string.toast_geodata_updated),
            )
        }

        is InventoryFailure -> VpnControllerManager.geoDataState.update { current ->
            viewModel.uiStateDelegate.toUiState(
                result.inventory,
                VpnControllerManager.getAppString(R.string.status_geodata_update_failed),
                result.message,
                current.lastUpdatedAtMs,
            )
        }
    }
}
