/*
 * Gives the concurrent pings their own scope, so this returns only after every ping finishes.
 */
package com.rendanex.v2.ui.screen

import com.rendanex.bootstrap.NinjaHttpClient
import kotlinx.coroutines.coroutineScope

internal suspend fun pingHubResults(hubAddresses: Set<String>, httpClient: NinjaHttpClient): List<Pair<String, Long>> =
    coroutineScope {
        pingAllHubs(hubAddresses, httpClient)
    }
