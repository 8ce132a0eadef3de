/*
 * Refreshes the auth session when runtime state changes. Only if a new session comes back does it
 * call pushRequest and then ask the running core to apply it on the IO dispatcher.
 */
package com.rendanex.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VnetDelegate.onVnetRuntimeStateChanged(authShaped: Boolean) {
    val newSession = viewModel.overviewDelegate.ensureFreshSession(force = authShaped)
    if (newSession != null) {
        pushRequest()
        withContext(Dispatchers.IO) {
            applyLiveIfRunningBlock()
        }
    }
}
