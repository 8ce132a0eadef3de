/*
 * Times one GET request to a hub and pairs the hub's address with the elapsed milliseconds.
 */
package com.rendanex.v2.ui.screen

import com.rendanex.bootstrap.NinjaHttpClient

// Measures the round trip to the hub's /ping endpoint; -1 marks a failed ping.
internal suspend fun pingHub(addr: String, httpClient: NinjaHttpClient): Pair<String, Long> {
    val ms =
        try {
            val t0 = System.currentTimeMillis()
            // Trailing slashes are trimmed, so "a/" and "a" both reach a/ping.
            httpClient.get("${addr.trimEnd('/')}/ping")
            System.currentTimeMillis() - t0
        } catch (e: Throwable) {
            null
        }
    return addr to (ms ?: -1L)
}
