/*
 * Refreshes the auth session when runtime state changes. Only if a new session comes back does it
 * call pushRequest and then check the core's running state on the IO dispatcher.
 */
package com.rendanex.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VnetDelegate.onRuntimeStateChanged(authShaped: Boolean) {
    val newSession = viewModel.authSessionRepository.refreshSession(authShaped)
    if (newSession != null) {
        pushRequest()
        withContext(Dispatchers.IO) {
            applyLiveIfRunningBlock()
        }
    }
}
