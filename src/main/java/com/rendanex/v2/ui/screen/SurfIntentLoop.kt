/*
 * Repeatedly sends OverlayDismissIntentB while the Surf tab is shown with an active service and
 * ready core, until the given scope stops.
 */
package com.rendanex.v2.ui.screen

import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.vm.OverlayDismissIntentB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun surfIntentLoop(
    scope: CoroutineScope,
    theTab: ShellTab,
    uiState: MainUiState,
    onIntent: (Any) -> Unit,
) {
    if (theTab != ShellTab.Surf) return
    // Checked once, so later state changes don't end the loop.
    val state = uiState.runtimeState
    if (!state.isServiceActive || !state.isCoreReady) return

    // Re-send the intent every 1.8 s for as long as the scope stays active.
    while (scope.isActive) {
        onIntent(OverlayDismissIntentB)
        delay(1800)
    }
}
