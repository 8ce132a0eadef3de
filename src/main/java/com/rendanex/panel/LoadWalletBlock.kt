/*
 * Requests the hub's /user/wallet path without a body, taking credentials as plain strings, and
 * returns the AuthResult unmapped.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.bootstrap.ApiHubClient

internal suspend fun loadWalletBlock(
    repository: PanelOverviewRepository,
    apiHubClient: ApiHubClient,
    apiBase: String,
    merchantId: String,
    accessToken: String,
): LoadResult<JsonObject> = repository.hubGetObject(apiHubClient, apiBase, "/user/wallet", merchantId, accessToken, null)
