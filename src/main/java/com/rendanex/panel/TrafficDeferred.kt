/*
 * Requests "/user/traffic-logs" through hubGetObject and, unlike the sibling wrappers, forwards
 * trafficExtra as the last argument instead of null.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.bootstrap.ApiHubClient

internal suspend fun PanelOverviewRepository.trafficDeferred(
    apiHubClient: ApiHubClient,
    apiBase: String,
    merchantId: String,
    accessToken: String,
    trafficExtra: JsonObject,
): LoadResult<JsonObject> = hubGetObject(apiHubClient, apiBase, "/user/traffic-logs", merchantId, accessToken, trafficExtra)
