/*
 * Wraps hubGetObject for "/aff/invite", so the caller receives the raw AuthResult and decides how
 * to handle failures.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.bootstrap.ApiHubClient

internal suspend fun PanelOverviewRepository.inviteDeferred(
    apiHubClient: ApiHubClient,
    apiBase: String,
    merchantId: String,
    accessToken: String,
): LoadResult<JsonObject> = hubGetObject(apiHubClient, apiBase, "/aff/invite", merchantId, accessToken, null)
