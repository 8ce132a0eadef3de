/*
 * Runs on Dispatchers.IO from onAiPlusRuntimeStateChanged: asks the running core to apply the
 * stored AI+ request, and has no effect unless the service is active and the core ready.
 */
package com.rendanex.app

internal suspend fun AIPlusDelegate.runtimeStateRefresh() {
    // Only a running service with a ready core takes the request; otherwise it applies at start.
    val runtime = viewModel.currentState().runtimeState
    if (runtime.isServiceActive && runtime.isCoreReady) {
        viewModel.apiClient.call("applyAIPlus", emptyMap())
    }
}
