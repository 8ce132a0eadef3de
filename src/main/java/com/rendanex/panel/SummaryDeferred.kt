/*
 * Wraps hubGetObject for the "/aff/summary" path and returns the raw AuthResult unparsed for the
 * caller to inspect.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.bootstrap.ApiHubClient

internal suspend fun PanelOverviewRepository.summaryDeferred(
    apiHubClient: ApiHubClient,
    apiBase: String,
    merchantId: String,
    accessToken: String,
): LoadResult<JsonObject> = hubGetObject(apiHubClient, apiBase, "/aff/summary", merchantId, accessToken, null)
