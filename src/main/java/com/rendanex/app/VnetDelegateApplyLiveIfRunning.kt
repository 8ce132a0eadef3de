/*
 * Extension on VnetDelegate that asks the running core to apply the stored VNet request.
 */
package com.rendanex.app

internal suspend fun VnetDelegate.applyLiveIfRunningBlock() {
    // Only a running service with a ready core takes the request; otherwise it applies at start.
    val runtime = viewModel.currentState().runtimeState
    if (runtime.isServiceActive && runtime.isCoreReady) {
        viewModel.apiClient.call("applyVnet", emptyMap())
    }
}
