/*
 * Saves the affiliate payout account through the welfare API, using the type, account and holder
 * name fixed at construction, and reports the outcome through a toast, an auth error or a welfare
 * reload. A fresh session is obtained first. Every exit path, including a missing session, resets
 * isSavingAccount in the welfare UI state, so the form never stays busy after a call.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.panel.AuthFailure3
import com.rendanex.panel.PanelNetworkFailure
import com.rendanex.panel.PanelSuccessData

class OverviewDelegateSaveWelfareAffiliateAccount(
    private val delegate: OverviewDelegate,
    private val apiHubBase: String,
    private val normalizedType: String,
    private val normalizedAccount: String,
    private val normalizedHolderName: String,
) {

    suspend operator fun invoke() {
        // With no session the update is never sent, but the saving flag is still cleared.
        val session = delegate.ensureFreshSession() ?: run {
            delegate.viewModel.tracker.track { clearAffiliateState(it) }
            return
        }
        val app = delegate.viewModel
        when (
            val result =
                app.panelWelfareApi.updateAffiliateAccount(
                    client = app.apiHub.client,
                    apiHubBase = apiHubBase,
                    session = session,
                    type = normalizedType,
                    account = normalizedAccount,
                    holderName = normalizedHolderName,
                )
        ) {
            is PanelSuccessData -> {
                app.tracker.track { clearAffiliateState(it) }
                app.showToast(app.text(R.string.toast_affiliate_account_saved))
                // Reloads welfare data so the screen shows the account that was just saved.
                delegate.refreshWelfare()
            }
            is PanelNetworkFailure -> {
                delegate.viewModel.tracker.track { clearAffiliateState(it) }
                app.showToast(app.tracker.errorText(result.message))
            }
            is AuthFailure3 -> {
                delegate.viewModel.tracker.track { clearAffiliateState(it) }
                // requiresReauth is false, so this failure is shown without forcing a new login.
                delegate.setAuthError(result.message, requiresReauth = false)
            }
        }
    }

    companion object {
        private fun clearAffiliateState(m: WelfareUiState): WelfareUiState = m.copy(
            isSavingAccount = false,
        )
    }
}
