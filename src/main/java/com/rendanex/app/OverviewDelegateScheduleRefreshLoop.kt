/*
 * Keeps the access token fresh for as long as the scope is active and a session and profile exist.
 * It stops with a reauth error once the refresh token has expired.
 */
package com.rendanex.app

import com.rendanex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class OverviewDelegateScheduleRefreshLoop(private val delegate: OverviewDelegate) {

    suspend operator fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            val current = delegate.viewModel.currentState()
            val session = current.authState.session ?: break
            if (current.authState.profile == null) break
            val now = System.currentTimeMillis()
            if (now >= session.refreshExpireAtMs) {
                delegate.setAuthError(delegate.viewModel.string(R.string.message_refresh_token_expired), clearSession = true)
                break
            }
            // Refresh is due ten minutes before access expiry: with expiry at T and now at T−15
            // min, the loop sleeps 5 min and then re-reads state.
            val refreshAt = session.accessExpireAtMs - 10 * 60_000L
            if (now < refreshAt) {
                delay(refreshAt - now)
                continue
            }
            delegate.ensureFreshSession(true, session.accessToken)
            // Waits a minute after each refresh attempt, so a failed refresh is retried without
            // spinning.
            delay(60_000L)
        }
    }
}
