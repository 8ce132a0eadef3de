/*
 * Connects wallet recharge and balance plan purchases to the panel hub client, using the view
 * model's auth state. Every call needs a logged-in session and an effective token in the current
 * UI state. It then gets authorization from authManager.ensureSession() and sends that with the
 * token and panel base URL. Hub auth rejections are stored on authManager without the expired
 * notice.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.panel.AuthError
import com.rendanex.panel.AuthDenied
import com.rendanex.panel.HubFailure
import com.rendanex.panel.HubSuccess
import com.rendanex.panel.RechargeStatusFailure
import com.rendanex.panel.RechargeStatusSuccess

class AuthDelegate(
    private val viewModel: MainViewModel
) {
    // 充值下单入口：先确保 session，再发起充值请求。
    suspend fun createWalletRechargeOrder(amount: String): MobileRechargeOrder? {
        val authManager = viewModel.authManager
        // Returns null without any network call when the UI state has no auth session or no
        // effective token.
        val authSession = viewModel.uiState().auth.session ?: return null
        val effectiveToken = viewModel.uiState().effectiveToken ?: return null
        // A null from ensureSession also ends in null, so callers cannot tell it apart from a
        // failed order.
        val session = authManager.ensureSession() ?: return null
        return viewModel.panelClient.createRechargeViaHub(
            panelBaseUrl = viewModel.bootstrap.panelBase,
            accountToken = effectiveToken,
            authorization = session,
            amount = amount
        )
            .let {
                // Only a success yields an order; a failure and an auth error both give null, but
                // the auth error is also stored on authManager.
                when (it) {
                    is RechargeStatusSuccess -> it.order
                    is RechargeStatusFailure -> null
                    is AuthError -> {
                        authManager.setAuthError(it.message, showExpiredNotice = false)
                        null
                    }
                }
            }
    }

    // 查询充值状态：同样先确保 session，再发起查询。
    suspend fun queryWalletRechargeStatus(orderId: String): MobileRechargeOrder? {
        val authManager = viewModel.authManager
        val authSession = viewModel.uiState().auth.session ?: return null
        val effectiveToken = viewModel.uiState().effectiveToken ?: return null
        // Same guards and authorization as createWalletRechargeOrder, but the hub looks up an
        // existing order by orderId.
        val session = authManager.ensureSession() ?: return null
        return viewModel.panelClient.queryRechargeStatusViaHub(
            panelBaseUrl = viewModel.bootstrap.panelBase,
            accountToken = effectiveToken,
            authorization = session,
            orderId = orderId
        ).let {
            when (it) {
                is RechargeStatusSuccess -> it.order
                is RechargeStatusFailure -> null
                is AuthError -> {
                    authManager.setAuthError(it.message, showExpiredNotice = false)
                    null
                }
            }
        }
    }

    // 用余额购买套餐：成功后刷新概览与商店数据。
    suspend fun purchasePlanWithBalance(planId: Int): Pair<Boolean, String?>? {
        val authManager = viewModel.authManager
        val authSession = viewModel.uiState().auth.session
        // Unlike the recharge methods, every guard here returns false plus a message instead of
        // null.
        if (authSession == null) {
            return false to "未登录"
        }
        val effectiveToken = viewModel.uiState().effectiveToken
        if (effectiveToken == null) {
            return false to "无可用线路"
        }
        val session = authManager.ensureSession()
            ?: return false to viewModel.getString(R.string.v2_surf_session_expired_title)
        return when (
            val outcome = viewModel.panelClient.buyPlanViaHub(
                panelBaseUrl = viewModel.bootstrap.panelBase,
                accountToken = effectiveToken,
                authorization = session,
                planId = planId
            )
        ) {
            is HubSuccess -> {
                // The overview is refreshed silently, then the store, and success is reported only
                // after both return.
                authManager.refreshOverview(silent = true)
                authManager.refreshStore()
                true to "购买成功"
            }
            is HubFailure -> {
                // Example: "Insufficient funds" maps to the recharge prompt, an empty or
                // whitespace-only message maps to the retry string, and any other text is shown as
                // the hub sent it.
                val message = when {
                    outcome.message.startsWith("insufficient", ignoreCase = true) -> {
                        viewModel.getString(R.string.v2_store_insufficient_balance_go_recharge)
                    }
                    outcome.message.isBlank() -> viewModel.getString(R.string.v2_store_buy_failed_retry)
                    else -> outcome.message
                }
                false to message
            }
            is AuthDenied -> {
                // An auth denial is stored without the expired notice and reported with the
                // session-expired title.
                authManager.setAuthError(outcome.message, showExpiredNotice = false)
                false to viewModel.getString(R.string.v2_surf_session_expired_title)
            }
        }
    }
}
