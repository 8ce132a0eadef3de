/*
 * Fetches the user's traffic logs through the hub and maps the outcome to a panel result. An auth
 * failure becomes Unauthorized, an API failure becomes Error, and success carries only the parsed
 * log feed.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient

suspend fun PanelOverviewRepository.loadTrafficLogsViaHubBody(
    session: AuthSession,
    apiHubClient: ApiHubClient,
    apiBase: String,
): PanelRefreshResult {
    // Asks for at most 300 log entries.
    val q = JsonObject().apply { addProperty("limit", 300) }
    return when (val r = hubGetObject(apiHubClient, apiBase, "/user/traffic-logs", session.merchantId, session.accessToken, q)) {
        is LoadResult.Success -> PanelSuccess(apiBase = apiBase, trafficLogFeed = parseTrafficLogs(r.data, apiBase))
        is LoadResult.AuthFailure -> PanelAuthFailure(r.message)
        is LoadResult.ApiFailure -> NetworkFailure(r.message)
    }
}
