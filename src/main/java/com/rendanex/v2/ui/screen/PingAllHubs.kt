/*
 * Pings every hub concurrently in the receiver scope, waits for all, and returns results in the
 * set's iteration order.
 */
package com.rendanex.v2.ui.screen

import com.rendanex.bootstrap.NinjaHttpClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.pingAllHubs(
    hubAddresses: Set<String>,
    httpClient: NinjaHttpClient,
): List<Pair<String, Long>> =
    hubAddresses.map { addr ->
        async { pingHub(addr, httpClient) }
    }.awaitAll()
