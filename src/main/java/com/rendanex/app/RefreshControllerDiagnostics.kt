/*
 * Refreshes controller diagnostics through the delegate, always including mihomo state.
 */
package com.rendanex.app

internal suspend fun MainViewModel.refreshControllerDiagnostics(): Unit =
    controllerDelegate.refreshControllerDiagnostics(false, includeMihomoState = true)
