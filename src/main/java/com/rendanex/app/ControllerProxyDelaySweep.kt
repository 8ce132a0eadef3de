/*
 * Queries the controller for the delay of each proxy that isn't a builtin outbound, running the
 * queries concurrently. The result maps each proxy name to its outcome. The names are deduplicated
 * first, and awaitAll with a LinkedHashMap keeps the map in first-seen input order.
 */
package com.rendanex.app

import com.rendanex.core.PreparedRuntime
import com.rendanex.core.SealedStateMarker
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

internal suspend fun ControllerDelegate.runControllerProxyDelaySweep(
    proxyNames: List<String>,
    runtime: PreparedRuntime,
): Map<String, SealedStateMarker> = coroutineScope {
    val proxyNamesOnly = proxyNames.filterNot { isBuiltinOutbound(it) }.distinct()
    // Bounds how many delay queries run at once.
    val limit = Semaphore(minOf(4, 2))
    proxyNamesOnly
        .map { proxyName ->
            async {
                limit.withPermit {
                    proxyName to queryControllerProxyDelay(
                        runtime = runtime,
                        groupName = "",
                        proxyName = proxyName,
                    )
                }
            }
        }
        .awaitAll()
        .toMap(LinkedHashMap())
}
