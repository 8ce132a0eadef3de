/*
 * Returns the raw "/user/wallet" AuthResult from hubGetObject, while loadWalletViaHub queries the
 * same path but maps the result.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.bootstrap.ApiHubClient

internal suspend fun PanelOverviewRepository.walletDeferred(
    apiHubClient: ApiHubClient,
    apiBase: String,
    merchantId: String,
    accessToken: String,
): LoadResult<JsonObject> = hubGetObject(apiHubClient, apiBase, "/user/wallet", merchantId, accessToken, null)
