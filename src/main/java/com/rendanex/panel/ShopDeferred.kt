/*
 * Wraps hubGetObject for the "/shop/list" path, forwarding merchant id and token with no extra
 * argument.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.bootstrap.ApiHubClient

internal suspend fun PanelOverviewRepository.shopDeferred(
    apiHubClient: ApiHubClient,
    apiBase: String,
    merchantId: String,
    accessToken: String,
): LoadResult<JsonObject> = hubGetObject(apiHubClient, apiBase, "/shop/list", merchantId, accessToken, null)
