/*
 * Requests the hub's /shop/list path with no body and returns the AuthResult unmapped, leaving
 * interpretation to the caller.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.bootstrap.ApiHubClient

internal suspend fun loadShopListBlock(
    repository: PanelOverviewRepository,
    apiHubClient: ApiHubClient,
    apiBase: String,
    merchantId: String,
    accessToken: String,
): LoadResult<JsonObject> = repository.hubGetObject(apiHubClient, apiBase, "/shop/list", merchantId, accessToken, null)
