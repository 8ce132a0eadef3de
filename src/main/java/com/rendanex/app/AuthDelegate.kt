/*
 * Runs the sign-in, offline-login import, password reset, registration and recharge actions for
 * MainViewModel. Each suspend method calls the auth, panel or subscription repository and matches
 * the sealed result. It then writes a new copy of the shared uiState, built from
 * viewModel.currentState() with only the affected nested fields changed. Every handled success or
 * failure branch clears isBusy, and the recharge methods return early when the auth state has no
 * session. All calls pass the bootstrap delegate's hub client along with the apiHubBase given by
 * the caller.
 * Connects wallet recharge and balance plan purchases to the panel hub client, using the view
 * model's auth state. Every call needs a logged-in session and an API hub base in the current UI
 * state. It then gets a fresh session from the overview delegate and sends it to that hub. Hub
 * auth rejections are stored through the overview delegate without clearing the session.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.auth.AuthFailure
import com.rendanex.auth.AuthMode
import com.rendanex.auth.Failure
import com.rendanex.auth.LoginSuccess
import com.rendanex.auth.MultiMatch
import com.rendanex.auth.NetworkFailure
import com.rendanex.auth.Success
import com.rendanex.panel.AuthError
import com.rendanex.panel.AuthDenied
import com.rendanex.panel.HubFailure
import com.rendanex.panel.HubSuccess
import com.rendanex.panel.RechargeStatusFailure
import com.rendanex.panel.RechargeStatusQuery
import com.rendanex.panel.RechargeStatusSuccess
import com.rendanex.panel.buyPlanViaHubBlock
import com.rendanex.panel.createRechargeViaHubBlock
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no state of its own: every read and write goes through viewModel, so each method's result
 * lands in the one uiState in the order the calls finish.
 */
class AuthDelegate(val viewModel: MainViewModel) {

    /**
     * Parses an exported offline-login file and acts on its outcome. LoginSuccess switches the app
     * to offline mode and completes login, while AuthFailure shows the message and fills the auth
     * error fields. Any other outcome changes nothing, and any throwable from the steps inside the
     * try ends in the generic invalid-file message.
     */
    suspend fun importOfflineLogin(fileContent: String) {
        try {
            val parsed = viewModel.authRepository.parseOfflineLogin(fileContent)
            val ninjaYamlContent = parsed.ninjaYaml
            val outcome = parsed.outcome
            when (outcome) {
                is LoginSuccess -> {
                    // A blank config skips the save, so a file without one still logs in but
                    // leaves the previously stored offline config in place.
                    if (ninjaYamlContent.isNotBlank()) {
                        viewModel.subscriptionRepository.saveOfflineConfig(ninjaYamlContent, "default")
                    }
                    // Remember that the app should start in offline mode from now on.
                    viewModel.appPreferences.preferences.edit().putBoolean("offline_startup_mode", true).apply()
                    // The offline flag is written to uiState before completeLogin runs;
                    // isFreshLogin is false here, whereas submitLogin passes true for a login
                    // typed into the form.
                    viewModel.uiState.value =
                        viewModel.currentState().copy(
                            offlineStartupMode = true,
                        )
                    viewModel.bootstrapDelegate.onAuthenticated(outcome, userAction = false)
                    viewModel.hydrateOfflineCachedData()
                }
                is AuthFailure -> {
                    // The same outcome message goes both to the transient message and to the
                    // inline errorMessage below.
                    viewModel.showToast(outcome.message)
                    viewModel.uiState.value =
                        viewModel.currentState().copy(
                            authState = viewModel.currentState().authState.copy(
                                isBusy = false,
                                statusLine = viewModel.localized(
                                    "离线登录导入失败",
                                    "Offline login import failed",
                                ),
                                errorMessage = outcome.message,
                            ),
                        )
                }
                else -> Unit
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            // The catch covers the whole try block, including saveOfflineConfig, completeLogin and
            // onOfflineLoginImported, not only the parse, so a throw from any of them, other than
            // cancellation, shows this message.
            val failureMessage = viewModel.localized(
                "离线登录文件无效或已损坏。",
                "Offline login file is invalid or corrupted.",
            )
            viewModel.showToast(failureMessage)
            viewModel.uiState.value =
                viewModel.currentState().copy(
                    authState = viewModel.currentState().authState.copy(
                        isBusy = false,
                        statusLine = viewModel.localized("离线登录导入失败", "Offline login import failed"),
                        errorMessage = failureMessage,
                    ),
                )
        }
    }

    /**
     * Queries the state of an existing recharge order by tradeno and shows it in the recharge
     * flow, refreshing account and wallet once the order reports paid.
     */
    suspend fun refreshRechargeStatus(apiHubBase: String, tradeno: String) {
        // Without a session only isBusy is cleared, with no notice or error text, and nothing is
        // queried.
        val session = viewModel.currentState().authState.session ?: run {
            viewModel.uiState.value =
                viewModel.currentState().copy(
                    overviewState = viewModel.currentState().overviewState.copy(
                        rechargeFlow = viewModel.currentState().overviewState.rechargeFlow.copy(
                            isSubmitting = false,
                        ),
                    ),
                )
            return
        }
        when (val result = RechargeStatusQuery(viewModel.panelOverviewRepository, viewModel.bootstrapDelegate.hubClient, apiHubBase, session, tradeno).run()) {
            is RechargeStatusSuccess -> {
                viewModel.uiState.value =
                    viewModel.currentState().copy(
                        overviewState = viewModel.currentState().overviewState.copy(
                            rechargeFlow = viewModel.currentState().overviewState.rechargeFlow.copy(
                                isSubmitting = false,
                                statusLine = viewModel.localized("充值状态已更新。", "Recharge status updated."),
                                errorMessage = null,
                                currentOrder = result.order,
                            ),
                        ),
                    )
                // Only a status equal to "paid" in any letter case, such as "PAID" or "Paid",
                // triggers the account and wallet refresh; any other status just updates the shown
                // order.
                if (result.order.status.equals("paid", ignoreCase = true)) {
                    viewModel.overviewDelegate.refreshOverview(true)
                }
            }
            is RechargeStatusFailure -> {
                // The failure copy leaves order out, so the last order fetched stays visible next
                // to the error.
                viewModel.uiState.value =
                    viewModel.currentState().copy(
                        overviewState = viewModel.currentState().overviewState.copy(
                            rechargeFlow = viewModel.currentState().overviewState.rechargeFlow.copy(
                                isSubmitting = false,
                                statusLine = viewModel.localized("充值状态刷新失败。", "Recharge status refresh failed."),
                                errorMessage = result.message,
                            ),
                        ),
                    )
            }
            is AuthError -> viewModel.overviewDelegate.setAuthError(result.message, false)
        }
    }

    /**
     * Logs in with email and password. A single match completes the login, and several merchant
     * matches open the picker. Failures fill the status and error fields, or the login error
     * dialog.
     */
    suspend fun submitLogin(apiHubBase: String, email: String, password: String) {
        try {
            when (val result = viewModel.authRepository.loginViaHub(viewModel.bootstrapDelegate.hubClient, apiHubBase, email, password)) {
                is LoginSuccess -> viewModel.bootstrapDelegate.onAuthenticated(result, userAction = true)
                is MultiMatch -> {
                    // The picker gets the apiBase and match list from the result, and the status
                    // line asks the user to choose a merchant.
                    viewModel.uiState.value =
                        viewModel.currentState().copy(
                            authState = viewModel.currentState().authState.copy(
                                isBusy = false,
                                statusLine = viewModel.localized("请选择商家", "Select a merchant"),
                            ),
                            merchantPickerState = MerchantPickerUiState(true, result.matches, result.apiBase),
                        )
                }
                is NetworkFailure -> {
                    // Network failures set a fixed error text and a status string resource rather
                    // than the message from the result.
                    viewModel.uiState.value =
                        viewModel.currentState().copy(
                            authState = viewModel.currentState().authState.copy(
                                isBusy = false,
                                statusLine = viewModel.string(R.string.status_login_failed_network_or_failover),
                                errorMessage = "网络连接失败，请检查网络连接后重试",
                            ),
                        )
                }
                is AuthFailure -> {
                    val errorMsg = result.message
                    // Only the exact codes "wrong_password" and "not_registered" become dialogs.
                    // For example, "wrong_password" gives WrongPassword, the status shows the
                    // login prompt and errorMessage is null, so the text appears only in the
                    // dialog. Any other message, or a code in other letter case, goes to
                    // errorMessage with no dialog.
                    val dialog = when (errorMsg) {
                        "wrong_password" -> LoginErrorDialog.WrongPassword
                        "not_registered" -> LoginErrorDialog.NotRegistered
                        else -> null
                    }
                    viewModel.uiState.value =
                        viewModel.currentState().copy(
                            authState = viewModel.currentState().authState.copy(
                                isBusy = false,
                                statusLine = if (dialog != null) viewModel.authModeHint(AuthMode.Login) else viewModel.string(R.string.status_login_failed),
                                errorMessage = if (dialog == null) result.message else null,
                                loginErrorDialog = dialog,
                            ),
                        )
                }
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            // Reached when loginViaHub or completeLogin throws; the same failure status is shown
            // with a generic response error.
            val detail = viewModel.localized(
                "登录失败：响应异常，请稍后重试。",
                "Login failed: invalid response, please try again.",
            )
            viewModel.uiState.value =
                viewModel.currentState().copy(
                    authState = viewModel.currentState().authState.copy(
                        isBusy = false,
                        statusLine = viewModel.string(R.string.status_login_failed),
                        errorMessage = detail,
                    ),
                )
        }
    }

    /**
     * Asks the hub to send a reset for the email. This method has no try/catch, so a throw from
     * the repository call propagates to the caller and no field here changes.
     */
    suspend fun submitPasswordReset(apiHubBase: String, email: String) {
        // The auth part is built first and then placed into a fresh copy of the whole state;
        // nothing suspends between the two reads of currentState().
        val resultUi = when (val result = viewModel.authRepository.requestPasswordResetViaHub(viewModel.bootstrapDelegate.hubClient, apiHubBase, email)) {
            is Success -> viewModel.currentState().authState.copy(
                isBusy = false,
                statusLine = result.message,
                errorMessage = null,
            )
            is Failure -> viewModel.currentState().authState.copy(
                isBusy = false,
                statusLine = viewModel.string(R.string.status_password_reset_request_failed),
                errorMessage = result.message,
            )
            else -> viewModel.currentState().authState.copy(isBusy = false)
        }
        viewModel.uiState.value =
            viewModel.currentState().copy(
                authState = resultUi,
            )
    }

    /**
     * Creates a recharge order for the amount string as given, with no parsing or checks here, and
     * shows the created order in the recharge flow.
     */
    suspend fun submitRecharge(apiHubBase: String, amount: String) {
        val session = viewModel.currentState().authState.session ?: run {
            viewModel.uiState.value =
                viewModel.currentState().copy(
                    overviewState = viewModel.currentState().overviewState.copy(
                        rechargeFlow = viewModel.currentState().overviewState.rechargeFlow.copy(
                            isSubmitting = false,
                        ),
                    ),
                )
            return
        }
        // This call returns the same result types as the status query, so success stores the new
        // order and failure keeps whatever order was shown.
        when (val result = createRechargeViaHubBlock(viewModel.panelOverviewRepository, viewModel.bootstrapDelegate.hubClient, apiHubBase, session, amount, "alipay", null)) {
            is RechargeStatusSuccess -> {
                viewModel.uiState.value =
                    viewModel.currentState().copy(
                        overviewState = viewModel.currentState().overviewState.copy(
                            rechargeFlow = viewModel.currentState().overviewState.rechargeFlow.copy(
                                isSubmitting = false,
                                statusLine = viewModel.localized("充值订单已创建。", "Recharge order created."),
                                errorMessage = null,
                                currentOrder = result.order,
                            ),
                        ),
                    )
            }
            is RechargeStatusFailure -> {
                viewModel.uiState.value =
                    viewModel.currentState().copy(
                        overviewState = viewModel.currentState().overviewState.copy(
                            rechargeFlow = viewModel.currentState().overviewState.rechargeFlow.copy(
                                isSubmitting = false,
                                statusLine = viewModel.localized("充值订单创建失败。", "Recharge order creation failed."),
                                errorMessage = result.message,
                            ),
                        ),
                    )
            }
            is AuthError -> viewModel.overviewDelegate.setAuthError(result.message, false)
        }
    }

    suspend fun submitRegister(apiHubBase: String, merchantId: String) {
        // The registration fields come from authState rather than parameters, so the form must
        // already be stored in state; they are captured before the suspending call, so edits made
        // during the request are not sent.
        val email = viewModel.currentState().authState.registerEmail
        val password = viewModel.currentState().authState.registerPassword
        val name = viewModel.currentState().authState.registerName
        val code = viewModel.currentState().authState.registerInviteCode

        // On success the login fields are read again from registerEmail and registerPassword as
        // they stand when the result arrives, not from the values captured above.
        val resultUi = when (val result = viewModel.authRepository.registerViaHub(viewModel.bootstrapDelegate.hubClient, apiHubBase, merchantId, email, password, name, code)) {
            // Switch back to the login form, prefilled with the registered credentials.
            is Success -> viewModel.currentState().authState.copy(
                mode = AuthMode.Login,
                isBusy = false,
                statusLine = result.message,
                loginEmail = viewModel.currentState().authState.registerEmail,
                loginPassword = viewModel.currentState().authState.registerPassword,
            )
            is Failure -> viewModel.currentState().authState.copy(
                isBusy = false,
                statusLine = viewModel.string(R.string.status_registration_failed),
                errorMessage = result.message,
            )
            else -> viewModel.currentState().authState.copy(isBusy = false)
        }
        // On failure authMode is not changed, so the registration form stays open with its fields
        // intact.
        viewModel.uiState.value =
            viewModel.currentState().copy(
                authState = resultUi,
            )
    }

    // 充值下单入口：先确保 session，再发起充值请求。
    suspend fun createWalletRechargeOrder(amount: String): WalletRechargeOrderUiState? {
        val authManager = viewModel.overviewDelegate
        // Returns null without any network call when the UI state has no auth session or no
        // effective token.
        val authSession = viewModel.currentState().authState.session ?: return null
        val effectiveToken = viewModel.currentState().apiHubBase ?: return null
        // A null from ensureSession also ends in null, so callers cannot tell it apart from a
        // failed order.
        val session = authManager.ensureFreshSession() ?: return null
        return createRechargeViaHubBlock(
            viewModel.panelOverviewRepository, viewModel.bootstrapDelegate.hubClient, effectiveToken, session, amount, "alipay", null
        )
            .let {
                // Only a success yields an order; a failure and an auth error both give null, but
                // the auth error is also stored through the overview delegate.
                when (it) {
                    is RechargeStatusSuccess -> it.order
                    is RechargeStatusFailure -> null
                    is AuthError -> {
                        authManager.setAuthError(it.message, false)
                        null
                    }
                    else -> null
                }
            }
    }

    // 查询充值状态：同样先确保 session，再发起查询。
    suspend fun queryWalletRechargeStatus(orderId: String): WalletRechargeOrderUiState? {
        val authManager = viewModel.overviewDelegate
        val authSession = viewModel.currentState().authState.session ?: return null
        val effectiveToken = viewModel.currentState().apiHubBase ?: return null
        // Same guards and authorization as createWalletRechargeOrder, but the hub looks up an
        // existing order by orderId.
        val session = authManager.ensureFreshSession() ?: return null
        return RechargeStatusQuery(
            viewModel.panelOverviewRepository, viewModel.bootstrapDelegate.hubClient, effectiveToken, session, orderId
        ).run().let {
            when (it) {
                is RechargeStatusSuccess -> it.order
                is RechargeStatusFailure -> null
                is AuthError -> {
                    authManager.setAuthError(it.message, false)
                    null
                }
                else -> null
            }
        }
    }

    // 用余额购买套餐：成功后刷新概览与商店数据。
    suspend fun purchasePlanWithBalance(planId: Int): Pair<Boolean, String?>? {
        val authManager = viewModel.overviewDelegate
        val authSession = viewModel.currentState().authState.session
        // Unlike the recharge methods, every guard here returns false plus a message instead of
        // null.
        if (authSession == null) {
            return false to "未登录"
        }
        val effectiveToken = viewModel.currentState().apiHubBase
        if (effectiveToken == null) {
            return false to "无可用线路"
        }
        val session = authManager.ensureFreshSession()
            ?: return false to viewModel.string(R.string.v2_surf_session_expired_title)
        return when (
            val outcome = buyPlanViaHubBlock(
                viewModel.panelOverviewRepository, viewModel.bootstrapDelegate.hubClient, effectiveToken, session, planId
            )
        ) {
            is HubSuccess -> {
                // The overview is refreshed silently, then the store, and success is reported only
                // after both return.
                authManager.refreshOverview(true)
                authManager.refreshStore()
                true to "购买成功"
            }
            is HubFailure -> {
                // Example: "Insufficient funds" maps to the recharge prompt, an empty or
                // whitespace-only message maps to the retry string, and any other text is shown as
                // the hub sent it.
                val message = when {
                    outcome.message.startsWith("insufficient", ignoreCase = true) -> {
                        viewModel.string(R.string.v2_store_insufficient_balance_go_recharge)
                    }
                    outcome.message.isBlank() -> viewModel.string(R.string.v2_store_buy_failed_retry)
                    else -> outcome.message
                }
                false to message
            }
            is AuthDenied -> {
                // An auth denial is stored without the expired notice and reported with the
                // session-expired title.
                authManager.setAuthError(outcome.message, false)
                false to viewModel.string(R.string.v2_surf_session_expired_title)
            }
            else -> false to viewModel.string(R.string.v2_store_buy_failed_retry)
        }
    }
}
