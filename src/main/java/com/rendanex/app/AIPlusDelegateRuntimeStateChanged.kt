/*
 * On a runtime state change, needs a current session, pushes settings, then refreshes runtime
 * state on Dispatchers.IO.
 */
package com.rendanex.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun AIPlusDelegate.onRuntimeStateChangedSuspend(authShaped: Boolean) {
    // With no session it returns early, so settings are not pushed and nothing is refreshed.
    viewModel.authRepository.currentSession(authShaped) ?: return
    pushSettings()
    withContext(Dispatchers.IO) {
        runtimeStateRefresh()
    }
}
