/*
 * Sends RefreshController at once and then every two seconds while the given scope stays active,
 * so the first refresh never waits for the delay.
 */
package com.rendanex.v2.ui.screen

import com.rendanex.v2.ui.vm.OverlayV2Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun DiagnosticsPageIntentLoop(
    scope: CoroutineScope,
    onIntent: (OverlayV2Intent) -> Unit
) {
    onIntent(OverlayV2Intent.RefreshController)
    while (scope.isActive) {
        delay(2000)
        onIntent(OverlayV2Intent.RefreshController)
    }
}
