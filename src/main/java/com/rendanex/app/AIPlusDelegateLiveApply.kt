/*
 * Suspending AIPlusDelegate extension that asks the running core to apply the stored AI+
 * request, and does nothing unless the service is active and the core ready.
 */
package com.rendanex.app

private suspend fun AIPlusDelegate.liveApplyIfRunning() {
    // Only a running service with a ready core takes the request; otherwise it applies at start.
    val runtime = viewModel.currentState().runtimeState
    if (runtime.isServiceActive && runtime.isCoreReady) {
        viewModel.apiClient.call("applyAIPlus", emptyMap())
    }
}
