/*
 * Refreshes controller diagnostics through the delegate, always including mihomo state.
 */
package com.rendanex.app

internal suspend fun MainViewModel.refreshControllerDiagnostics() {
    controllerDelegate.refreshControllerDiagnostics(false, autoEnable = true)
}
