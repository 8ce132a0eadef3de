/*
 * Creates a wallet recharge order through the hub's /wallet/recharge/create path and maps the
 * result to an AuthOutcome. On success the repository parses the response data into a payment
 * order.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient

internal suspend fun createRechargeViaHubBlock(
    repository: PanelOverviewRepository,
    apiHubClient: ApiHubClient,
    apiBase: String,
    session: AuthSession,
    amount: String,
    method: String,
    returnUrl: String?,
): AuthOutcome {
    val body = JsonObject().apply {
        addProperty("amount", amount)
        addProperty("method", method)
        // return_url is sent only when it is non-null and not blank, so an empty or
        // whitespace-only value leaves the field out of the request.
        if (!returnUrl.isNullOrBlank()) {
            addProperty("return_url", returnUrl)
        }
    }
    // Auth failures become AuthError, and other API failures become RechargeStatusFailure.
    return when (
        val result =
            repository.hubGetObject(apiHubClient, apiBase, "/wallet/recharge/create", session.merchantId, session.accessToken, body)
    ) {
        is LoadResult.Success ->
            RechargeStatusSuccess(apiBase, repository.parsePaymentOrder(result.data))
        is LoadResult.AuthFailure -> AuthError(result.message)
        is LoadResult.ApiFailure -> RechargeStatusFailure(result.message)
    }
}
