/*
 * Saves the affiliate payout account, then submits a type 2 withdraw using the same fresh session,
 * client and base URL. The withdraw runs only if the account save succeeds, so a failed save never
 * leads to a withdraw. Every exit path clears both isSavingAccount and
 * isSubmittingWithdraw, including a null session.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.panel.AuthFailure3
import com.rendanex.panel.PanelNetworkFailure
import com.rendanex.panel.PanelMutationApplied
import com.rendanex.panel.PanelWelfareRepository
import com.rendanex.panel.WireDecodeFailure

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
        updateWelfare { it.copy(isSavingAccount = false, isSubmittingWithdraw = false) }
        return
    }
    when (
        val accountResult = PanelWelfareRepository.updateAffiliateAccount(
            panelClient = apiHubClient,
            apiRootOverride = apiHubBase,
            session = freshSession,
            method = normalizedType,
            account = normalizedAccount,
            realName = normalizedHolderName,
        )
    ) {
        is PanelMutationApplied -> {
            // The payout account is saved first; the withdraw itself always uses type 2.
            when (
                val withdrawResult = PanelWelfareRepository.requestWithdraw(
                    panelClient = apiHubClient,
                    apiRootOverride = apiHubBase,
                    session = freshSession,
                    type = 2,
                    total = normalizedTotal,
                )
            ) {
                is PanelMutationApplied -> {
                    // Both flags are cleared before the toast and the reloads, the same as in
                    // every other branch.
                    updateWelfare { it.copy(isSavingAccount = false, isSubmittingWithdraw = false) }
                    viewModel.showToast(viewModel.string(R.string.toast_withdraw_request_submitted))
                    refreshWelfare()
                    refreshStore()
                }
                is PanelNetworkFailure -> {
                    // Reaching here means the account was already saved even though the withdraw
                    // failed; the toast text comes from withdrawResult.
                    updateWelfare { it.copy(isSavingAccount = false, isSubmittingWithdraw = false) }
                    viewModel.showToast(withdrawResult.message)
                }
                is WireDecodeFailure -> {
                    updateWelfare { it.copy(isSavingAccount = false, isSubmittingWithdraw = false) }
                    viewModel.showToast(withdrawResult.message)
                }
                is AuthFailure3 -> {
                    updateWelfare { it.copy(isSavingAccount = false, isSubmittingWithdraw = false) }
                    setAuthError(withdrawResult.message, clearSession = false)
                }
            }
        }
        is PanelNetworkFailure -> {
            // The account save failed, so no withdraw was attempted; the error text comes from
            // accountResult.
            updateWelfare { it.copy(isSavingAccount = false, isSubmittingWithdraw = false) }
            viewModel.showToast(accountResult.message)
        }
        is WireDecodeFailure -> {
            updateWelfare { it.copy(isSavingAccount = false, isSubmittingWithdraw = false) }
            viewModel.showToast(accountResult.message)
        }
        is AuthFailure3 -> {
            // An auth failure while saving is reported without forced logout, the same as an auth
            // failure on the withdraw path.
            updateWelfare { it.copy(isSavingAccount = false, isSubmittingWithdraw = false) }
            setAuthError(accountResult.message, clearSession = false)
        }
    }
}
