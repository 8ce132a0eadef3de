/*
 * Queries the "/checkin/status" path through hubGetObject using the given merchant id and access
 * token, with no extra argument.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.bootstrap.ApiHubClient

internal suspend fun PanelOverviewRepository.checkInDeferred(
    apiHubClient: ApiHubClient,
    apiBase: String,
    merchantId: String,
    accessToken: String,
): LoadResult<JsonObject> = hubGetObject(apiHubClient, apiBase, "/checkin/status", merchantId, accessToken, null)
