/*
 * Saves the affiliate payout account through the welfare API, using the type, account and holder
 * name fixed at construction, and reports the outcome through a toast, an auth error or a welfare
 * reload. A fresh session is obtained first. Every exit path, including a missing session, resets
 * isSavingAccount in the welfare UI state, so the form never stays busy after a call.
 */
package com.rendanex.app

import com.google.gson.JsonObject
import com.rendanex.R
import com.rendanex.panel.AuthFailure3
import com.rendanex.panel.PanelNetworkFailure
import com.rendanex.panel.PanelSuccessData
import com.rendanex.panel.WelfareHubMutate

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
            delegate.updateWelfare { clearAffiliateState(it) }
            return
        }
        val app = delegate.viewModel
        when (
            val result =
                WelfareHubMutate(app.bootstrapDelegate.hubClient, apiHubBase, "/aff/account", session, accountFields()) { message, _ ->
                    message
                }.run()
        ) {
            is PanelSuccessData -> {
                delegate.updateWelfare { clearAffiliateState(it) }
                app.showToast(app.string(R.string.toast_affiliate_account_saved))
                // Reloads welfare data so the screen shows the account that was just saved.
                delegate.refreshWelfare()
            }
            is PanelNetworkFailure -> {
                delegate.updateWelfare { clearAffiliateState(it) }
                app.showToast(result.message)
            }
            is AuthFailure3 -> {
                delegate.updateWelfare { clearAffiliateState(it) }
                // clearSession is false, so this failure is shown without forcing a new login.
                delegate.setAuthError(result.message, clearSession = false)
            }
        }
    }

    /** The account as the hub takes it; a blank holder name is left out. */
    private fun accountFields() = JsonObject().apply {
        addProperty("type", normalizedType)
        addProperty("acc", normalizedAccount)
        if (normalizedHolderName.isNotBlank()) addProperty("name", normalizedHolderName)
    }

    companion object {
        private fun clearAffiliateState(m: WelfareUiState): WelfareUiState = m.copy(
            isSavingAccount = false,
        )
    }
}
