/*
 * Posts a purchase for one shop id to the hub's /shop/buy path and maps the three AuthResult cases
 * to AuthEvent values. On success it carries the returned money field.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import json.JsonUtils

internal suspend fun buyPlanViaHubBlock(
    repository: PanelOverviewRepository,
    apiHubClient: ApiHubClient,
    apiBase: String,
    session: AuthSession,
    shopId: Int,
): AuthEvent {
    // The body holds only shop_id, while the session supplies the merchant id and access token.
    val body = JsonObject().apply { addProperty("shop_id", shopId) }
    return when (
        val result =
            repository.hubGetObject(apiHubClient, apiBase, "/shop/buy", session.merchantId, session.accessToken, body)
    ) {
        is LoadResult.Success ->
            HubSuccess(apiBase, JsonUtils.optString(result.data, "money") ?: "0.00")
        is LoadResult.AuthFailure -> AuthDenied(result.message)
        is LoadResult.ApiFailure -> HubFailure(result.message)
    }
}
