/*
 * Submits the daily welfare check-in as a /checkin hub mutation with no body, then updates the
 * welfare UI state from the result. A fresh session is required first. Every outcome clears the
 * submitting flag. On success, today is also marked as checked locally, and then the welfare and
 * store data are reloaded.
 */
package com.rendanex.app

import com.rendanex.panel.AuthFailure3
import com.rendanex.panel.ComposeSlotLambda
import com.rendanex.panel.PanelNetworkFailure
import com.rendanex.panel.PanelSuccessData
import com.rendanex.panel.WelfareHubMutate

class OverviewDelegateSubmitWelfareCheckIn(
    private val delegate: OverviewDelegate,
    private val apiHubBase: String,
) {

    suspend operator fun invoke() {
        // Without a session nothing is sent; only the submitting flag is reset.
        val session = delegate.ensureFreshSession() ?: run {
            delegate.updateWelfare { clearCheckInFlag(it) }
            return
        }
        val app = delegate.viewModel
        when (
            val result =
                WelfareHubMutate(app.bootstrapDelegate.hubClient, apiHubBase, "/checkin", session, null) { message, data ->
                    ComposeSlotLambda(1).invoke(message, data) as String
                }.run()
        ) {
            is PanelSuccessData -> {
                delegate.updateWelfare { applyCheckInIncrement(it) }
                app.showToast(result.message)
                delegate.refreshWelfare()
                delegate.refreshStore()
            }
            is PanelNetworkFailure -> {
                delegate.updateWelfare { clearCheckInFlag(it) }
                app.showToast(result.message)
            }
            is AuthFailure3 -> {
                delegate.updateWelfare { clearCheckInFlag(it) }
                // clearSession is false, so an auth failure here never forces a new login.
                delegate.setAuthError(result.message, clearSession = false)
            }
        }
    }

    companion object {
        private fun clearCheckInFlag(m: WelfareUiState): WelfareUiState = m.copy(
            isSubmittingCheckIn = false,
        )

        /**
         * Applies a successful check-in locally: a streak of 4 becomes 5, a missing streak counts
         * as 0 and becomes 1, and the check-in time is stored in epoch seconds. If checkIn is null
         * it stays null, because the copy goes through a safe call.
         */
        private fun applyCheckInIncrement(m: WelfareUiState): WelfareUiState {
            val check = m.checkIn
            val newStreak = (check?.streakDays ?: 0) + 1
            return m.copy(
                isSubmittingCheckIn = false,
                checkIn = check?.copy(
                    todayCheckedIn = true,
                    canCheckIn = false,
                    streakDays = newStreak.coerceAtLeast(0),
                    lastCheckInTimeSeconds = System.currentTimeMillis() / 1000,
                ),
            )
        }
    }
}
