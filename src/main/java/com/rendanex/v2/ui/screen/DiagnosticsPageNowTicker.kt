/*
 * Writes the current wall-clock time into the produced state once per second while active; the
 * first write comes after one second.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun DiagnosticsPageNowTicker(scope: ProduceStateScope<Long>) {
    while (scope.isActive) {
        delay(1000)
        scope.value = System.currentTimeMillis()
    }
}
