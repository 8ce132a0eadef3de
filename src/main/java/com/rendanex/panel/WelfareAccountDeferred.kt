/*
 * Wraps hubGetObject for the "/aff/account" path with no extra argument and returns its AuthResult
 * unchanged to the caller.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.bootstrap.ApiHubClient

internal suspend fun PanelOverviewRepository.accountDeferred(
    apiHubClient: ApiHubClient,
    apiBase: String,
    merchantId: String,
    accessToken: String,
): LoadResult<JsonObject> = hubGetObject(apiHubClient, apiBase, "/aff/account", merchantId, accessToken, null)
