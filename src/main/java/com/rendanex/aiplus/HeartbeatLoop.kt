/*
 * Posts a heartbeat for the live session every interval until the coordinator switches sessions or
 * three heartbeats in a row fail, which triggers recovery.
 */
package com.rendanex.aiplus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.heartbeatLoop(intervalMs: Long, live: AIPlusSession, client: AIPlusClient) {
    var failures = 0
    while (isActive) {
        delay(intervalMs)
        // Stops once the coordinator holds another session or none.
        if (AIPlusRuntimeCoordinator.session?.sessionId != live.sessionId) return
        // checkStatus returns an error, or null when the heartbeat went through
        if (client.checkStatus("POST", "/session/${live.sessionId}/heartbeat", live.sessionId) == null) {
            // A success resets the count, so only consecutive failures reach three.
            failures = 0
        } else {
            failures++
            if (failures >= 3) {
                AIPlusRuntimeCoordinator.scope.launch { recoverHeartbeat() }
                return
            }
        }
    }
}
