/*
 * Submits a welfare withdraw request and clears the isSubmittingWithdraw flag on every exit path:
 * a failed session refresh, success, or either kind of failure. On success it picks the toast text
 * by type, then reloads welfare and store data. Network failures show a toast built from the
 * returned message. Auth failures go to setAuthError with forceLogout false.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.panel.AuthFailure3
import com.rendanex.panel.PanelNetworkFailure
import com.rendanex.panel.PanelMutationApplied
import com.rendanex.panel.PanelWelfareRepository
import com.rendanex.panel.WireDecodeFailure

internal suspend fun OverviewDelegate.submitWelfareWithdraw(
    apiHubBase: String,
    type: Int,
    normalizedTotal: String,
) {
    // If ensureFreshSession returns null, no request is sent, and the flag is reset here so the
    // submit state does not stay busy.
    val freshSession = ensureFreshSession() ?: run {
        updateWelfare { it.copy(isSubmittingWithdraw = false) }
        return
    }
    when (
        val withdrawResult = PanelWelfareRepository.requestWithdraw(
            panelClient = viewModel.bootstrapDelegate.hubClient,
            apiRootOverride = apiHubBase,
            session = freshSession,
            type = type,
            total = normalizedTotal,
        )
    ) {
        is PanelMutationApplied -> {
            updateWelfare { it.copy(isSubmittingWithdraw = false) }
            // Type 1 moves the rebate into the balance instead of paying it out.
            viewModel.showToast(
                if (type == 1) {
                    viewModel.string(R.string.toast_rebate_transferred_to_balance)
                } else {
                    viewModel.string(R.string.toast_withdraw_request_submitted)
                },
            )
            refreshWelfare()
            refreshStore()
        }
        is PanelNetworkFailure -> {
            updateWelfare { it.copy(isSubmittingWithdraw = false) }
            viewModel.showToast(withdrawResult.message)
        }
        is WireDecodeFailure -> {
            // The hub refused the withdraw (amount, balance); its own words are shown.
            updateWelfare { it.copy(isSubmittingWithdraw = false) }
            viewModel.showToast(withdrawResult.message)
        }
        is AuthFailure3 -> {
            updateWelfare { it.copy(isSubmittingWithdraw = false) }
            setAuthError(withdrawResult.message, clearSession = false)
        }
    }
}
