/*
 * Fills a shared map with ping times per hub: entries first show as in progress, then the
 * IO-thread pings overwrite them with milliseconds or -1.
 */
package com.rendanex.v2.ui.screen

import com.rendanex.bootstrap.NinjaHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun pingHubs(hubAddresses: Set<String>, pingResults: MutableMap<String, Long>) {
    // Empty input returns before any client is created.
    if (hubAddresses.isEmpty()) return
    // -2 marks a ping that is still in progress
    hubAddresses.forEach { pingResults[it] = -2L }
    val httpClient = NinjaHttpClient(7)
    val results = withContext(Dispatchers.IO) {
        pingHubResults(hubAddresses, httpClient)
    }
    results.forEach { (addr, ms) -> pingResults[addr] = ms }
}
