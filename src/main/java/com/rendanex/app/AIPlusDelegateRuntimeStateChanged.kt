/*
 * On a runtime state change, needs a current session, pushes settings, then refreshes runtime
 * state on Dispatchers.IO.
 */
package com.rendanex.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AIPlusDelegate.onAiPlusRuntimeStateChanged(authShaped: Boolean) {
    // With no session it returns early, so settings are not pushed and nothing is refreshed.
    viewModel.overviewDelegate.ensureFreshSession(force = authShaped) ?: return
    pushSettings()
    withContext(Dispatchers.IO) {
        runtimeStateRefresh()
    }
}
