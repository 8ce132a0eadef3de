/*
 * Saves the affiliate payout account, then submits a type 2 withdraw using the same fresh session,
 * client and base URL. The withdraw runs only if the account save succeeds, so a failed save never
 * leads to a withdraw. Every exit path clears both isSavingAffiliateAccount and
 * isSubmittingWithdraw, including a null session.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.panel.AuthFailure3
import com.rendanex.panel.PanelNetworkFailure
import com.rendanex.panel.PanelSuccessData

internal suspend fun OverviewDelegate.submitWelfareWithdrawToAccount(
    apiHubClient: ApiHubClient,
    apiHubBase: String,
    normalizedType: String,
    normalizedAccount: String,
    normalizedHolderName: String,
    normalizedTotal: String,
) {
    // A null session ends the call here before either request is sent, and both busy flags are
    // reset.
    val freshSession = ensureFreshSession() ?: run {
        viewModel.welfareStore.update { it.copy(isSavingAffiliateAccount = false, isSubmittingWithdraw = false) }
        return
    }
    when (
        val accountResult = viewModel.panelRepository.updateAffiliateAccount(
            panelClient = apiHubClient,
            apiRootOverride = apiHubBase,
            session = freshSession,
            method = normalizedType,
            account = normalizedAccount,
            realName = normalizedHolderName,
        )
    ) {
        is PanelSuccessData -> {
            // The payout account is saved first; the withdraw itself always uses type 2.
            when (
                val withdrawResult = viewModel.panelRepository.requestWithdraw(
                    panelClient = apiHubClient,
                    apiRootOverride = apiHubBase,
                    session = freshSession,
                    type = 2,
                    total = normalizedTotal,
                )
            ) {
                is PanelSuccessData -> {
                    // Both flags are cleared before the toast and the reloads, the same as in
                    // every other branch.
                    viewModel.welfareStore.update { it.copy(isSavingAffiliateAccount = false, isSubmittingWithdraw = false) }
                    viewModel.showToast(viewModel.getString(R.string.toast_withdraw_request_submitted))
                    refreshWelfare()
                    refreshStore()
                }
                is PanelNetworkFailure -> {
                    // Reaching here means the account was already saved even though the withdraw
                    // failed; the toast text comes from withdrawResult.
                    viewModel.welfareStore.update { it.copy(isSavingAffiliateAccount = false, isSubmittingWithdraw = false) }
                    viewModel.showToast(viewModel.welfareStore.errorMessage(withdrawResult.message))
                }
                is AuthFailure3 -> {
                    viewModel.welfareStore.update { it.copy(isSavingAffiliateAccount = false, isSubmittingWithdraw = false) }
                    setAuthError(withdrawResult.message, forceLogout = false)
                }
            }
        }
        is PanelNetworkFailure -> {
            // The account save failed, so no withdraw was attempted; the error text comes from
            // accountResult.
            viewModel.welfareStore.update { it.copy(isSavingAffiliateAccount = false, isSubmittingWithdraw = false) }
            viewModel.showToast(viewModel.welfareStore.errorMessage(accountResult.message))
        }
        is AuthFailure3 -> {
            // An auth failure while saving is reported without forced logout, the same as an auth
            // failure on the withdraw path.
            viewModel.welfareStore.update { it.copy(isSavingAffiliateAccount = false, isSubmittingWithdraw = false) }
            setAuthError(accountResult.message, forceLogout = false)
        }
    }
}
