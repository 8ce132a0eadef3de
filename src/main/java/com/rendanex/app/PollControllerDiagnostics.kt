/*
 * Polls controller diagnostics until the given scope is no longer active. The first refresh does a
 * full reload only if the runtime has never updated. After that, each refresh's boolean result
 * sets the next wait: 2 seconds when true, 5 seconds when false.
 */
package com.rendanex.app

import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun ControllerDelegate.pollControllerDiagnostics(scope: CoroutineScope) {
    val initialRefresh = VpnControllerManager.runtimeInfo.value.lastUpdatedAtMs == null
    if (!scope.isActive) {
        return
    }
    var highFrequencyRefresh = refreshControllerDiagnostics(force = initialRefresh, autoEnable = true)
    while (true) {
        delay(if (highFrequencyRefresh) 2_000 else 5_000)
        if (!scope.isActive) {
            break
        }
        highFrequencyRefresh = refreshControllerDiagnostics(force = false, autoEnable = true)
    }
}
