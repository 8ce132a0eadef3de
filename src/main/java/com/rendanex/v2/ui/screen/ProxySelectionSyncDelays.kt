/*
 * Copies finished delay results from the UI model into the remembered map, keyed by node name.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal fun ProxySelectionSyncDelays(
    isAnyDelayTesting: Boolean,
    uiModel: ProxySelectionUiModel,
    delayMemoryByName: SnapshotStateMap<String, ProxyDelaySnapshot>
) {
    // Nothing is copied while any test runs, so remembered values stay fixed until every test
    // finishes.
    if (!isAnyDelayTesting) {
        uiModel.delayStateByName.forEach { (nodeName, state) ->
            val delayState = state as com.rendanex.app.ControllerProxyOptionUiState
            val isTesting = delayState.isDelayTestRunning
            val failureMessage = delayState.delayFailureMessage
            val delayMs = delayState.delayMs
            // Skips nodes that are still testing or have no result; delayMs 120 gives (120,
            // false), and a failure with null delay gives (null, true).
            if (!isTesting && (delayMs != null || !failureMessage.isNullOrBlank())) {
                // Second value is true when the finished test reported a failure message.
                val nextSnapshot = ProxyDelaySnapshot(
                    delayMs,
                    !failureMessage.isNullOrBlank()
                )
                // Writes only when equals reports a difference, avoiding a state write for the
                // same result.
                if (delayMemoryByName[nodeName] != nextSnapshot) {
                    delayMemoryByName[nodeName] = nextSnapshot
                }
            }
        }
    }
}
