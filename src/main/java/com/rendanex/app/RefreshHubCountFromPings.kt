/*
 * Pings every address concurrently and reports reachability per address.
 */
package com.rendanex.app

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Pings every hub address in parallel and pairs each address with whether its ping succeeded.
internal suspend fun BootstrapDelegate.countReachableHubs(allAddresses: Set<String>): List<Pair<String, Boolean>> = coroutineScope {
    allAddresses.map { addr ->
        async {
            // The last path segment becomes ping, so host/api becomes host/ping. Any thrown error
            // counts as unreachable.
            val ok = runCatching { hubClient.ping(addr.substringBeforeLast('/')) }.getOrDefault(false)
            addr to ok
        }
    }.awaitAll()
}
