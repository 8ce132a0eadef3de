/*
 * Requests the /checkin/status object through the hub with no extra object and returns the raw
 * AuthResult unparsed.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.bootstrap.ApiHubClient

suspend fun PanelOverviewRepository.fetchCheckIn(
    apiHubClient: ApiHubClient,
    apiBase: String,
    merchantId: String,
    accessToken: String,
): LoadResult<JsonObject> = hubGetObject(apiHubClient, apiBase, "/checkin/status", merchantId, accessToken, null)
