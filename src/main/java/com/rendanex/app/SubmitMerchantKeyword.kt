/*
 * Verifies a user-entered hub address by timing a handshake against it, then updates the view
 * model's UI state with either a verified-hub state or a failure message. On success the hub is
 * marked reachable, selected and saved, the UI moves to the Surf tab, and version checking and
 * peer discovery start. On failure only the error fields change and loading ends.
 */
package com.rendanex.app

suspend fun submitMerchantKeyword(
    delegate: BootstrapDelegate,
    apiHubBase: String,
    sanitizedInput: String,
) {
    val hubPingStart = System.currentTimeMillis()
    val handshakeResult = delegate.hubClient.handshake(apiHubBase)
    // Wall-clock milliseconds around the handshake: a start of 1000 and an end of 1180 give 180,
    // which is shown as hubPingMs.
    val hubPingMs = System.currentTimeMillis() - hubPingStart
    when (handshakeResult) {
        is com.rendanex.bootstrap.ProbeSuccess -> {
            delegate.viewModel.appPreferences.setHubFailure(0, apiHubBase)
            delegate.viewModel.appPreferences.setApiHubBase(apiHubBase)
            // Add the hub to the saved list if it is not there yet
            if (apiHubBase !in delegate.viewModel.appPreferences.getHubAddresses()) {
                delegate.viewModel.appPreferences.addHubAddresses(listOf(apiHubBase))
            }
            // The state is rebuilt from currentState(). hubAvailableCount is fixed at 1 because
            // only this hub was probed, and the auth login email field keeps what the user
            // entered.
            delegate.viewModel.uiState.value = delegate.viewModel.currentState().copy(
                isLoading = false,
                merchantInput = sanitizedInput,
                apiHubBase = apiHubBase,
                hubHandshakeVerified = true,
                hubPingMs = hubPingMs,
                hubAvailableCount = 1,
                hubAddresses = delegate.collectHubCandidates(),
                selectedHomeTab = HomeTab.Surf,
                authState = delegate.viewModel.currentState().authState.copy(
                    isBusy = false,
                    errorMessage = delegate.viewModel.authModeHint(delegate.viewModel.currentState().authState.mode),
                    loginEmail = delegate.viewModel.currentState().authState.loginEmail,
                ),
            )
            // Start user-triggered checks only when the user successfully enters
            // the keyword and server validation passes.
            delegate.checkVersion(apiHubBase)
            delegate.launchPeerDiscovery(apiHubBase)
        }
        is com.rendanex.bootstrap.ProbeFailure -> {
            delegate.viewModel.uiState.value = delegate.viewModel.currentState().copy(
                isLoading = false,
                authState = delegate.viewModel.currentState().authState.copy(
                    isBusy = false,
                    errorMessage = delegate.viewModel.localized("验证失败", "Verification failed"),
                    statusLine = handshakeResult.message,
                ),
                merchantInputError = delegate.viewModel.localized("服务器验证失败：${handshakeResult.message}", "Server verification failed: ${handshakeResult.message}"),
            )
        }
    }
}
