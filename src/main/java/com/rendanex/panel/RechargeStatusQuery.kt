/*
 * Queries the status of one recharge order by its trade number through the panel repository's hub
 * GET helper. It then maps the three result kinds to recharge-specific outcomes, and parses the
 * order payload only on success.
 */
package com.rendanex.panel

import com.google.gson.JsonObject
import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient

/** 充值状态查询。 */
class RechargeStatusQuery(
    private val repository: PanelOverviewRepository,
    private val apiHubClient: ApiHubClient,
    private val apiBase: String,
    private val session: AuthSession,
    private val tradeNo: String,
) {
    /**
     * The trade number is trimmed before it is sent as the tradeno field, so surrounding
     * whitespace never reaches the server; each call issues a fresh request and keeps no state.
     */
    suspend fun run(): AuthOutcome =
        when (
            val r =
                repository.hubGetObject(
                    apiHubClient,
                    apiBase,
                    "/wallet/recharge/status",
                    session.merchantId,
                    session.accessToken,
                    JsonObject().apply { addProperty("tradeno", tradeNo.trim()) },
                )
        ) {
            is LoadResult.Success -> RechargeStatusSuccess(apiBase, repository.parsePaymentOrder(r.data))
            is LoadResult.ApiFailure -> RechargeStatusFailure(r.message)
            is LoadResult.AuthFailure -> AuthError(r.message)
        }
}
