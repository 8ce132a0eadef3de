/*
 * Waits two seconds after startup; if the UI is still loading and no hub base is set, it stops
 * loading and shows the stored session, profile and expiry flag.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.auth.StoredAuthState
import kotlinx.coroutines.delay
import logging.AppLog

// Shows the restored session if no hub has answered within two seconds of startup.
internal suspend fun BootstrapDelegate.launchStartupHomeGate(storedAuth: StoredAuthState) {
    delay(2_000L)
    // Both checks must hold: once a hub sets apiHubBase, that path owns the state and this gate
    // does nothing.
    if (viewModel.currentState().isLoading && viewModel.currentState().apiHubBase == null) {
        AppLog.v(*AppLog.args("auth.state=", storedAuth.session.userId))
        val state = viewModel.currentState()
        // copy keeps every other field.
        viewModel.uiState.value = state.copy(
            isLoading = false,
            authState = viewModel.currentState().authState.copy(
                statusLine = viewModel.string(R.string.status_restored_auth_session),
                session = storedAuth.session,
                profile = storedAuth.profile,
                sessionExpired = storedAuth.sessionExpired,
            ),
        )
        // The restored session keeps its tokens fresh from here on, as a signed-in one does.
        viewModel.overviewDelegate.scheduleRefreshLoop()
    }
}
