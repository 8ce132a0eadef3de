/*
 * Waits on the results channel once per candidate and takes the first successful result as the
 * winning hub, storing it as the selected hub in AppPreferences. Failed addresses are appended to
 * failedAddrs in arrival order.
 */
package com.rendanex.app

import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.jvm.internal.Ref

/**
 * Receives one race result per candidate until a reachable hub arrives, which becomes the winner.
 * Unreachable addresses are collected in [failedAddrs].
 */
suspend fun selectFirstAvailableHubFinished(
    candidates: List<String>,
    results: ReceiveChannel<RaceResult>,
    reachableCount: Ref.IntRef,
    delegate: BootstrapDelegate,
    winner: Ref.ObjectRef<com.rendanex.app.HubSelectionResult?>,
    failedAddrs: MutableList<String>,
): Boolean {
    for (fallback in candidates.indices) {
        val result = results.receive()
        if (!result.success) {
            failedAddrs.add(result.addr)
            continue
        }
        reachableCount.element++
        delegate.viewModel.appPreferences.setApiHubBase(result.addr)
        winner.element = com.rendanex.app.HubSelectionResult(
            apiBase = result.addr,
            pingMs = result.elapsedMs,
            reachableCount = reachableCount.element,
        )
        return true
    }
    // Reached only when every received result failed, leaving winner unset.
    return true
}
