/*
 * Connects to the first available hub: it selects the hub in the store, publishes its details to
 * the UI, then restores the session, starts peer discovery and checks the version.
 */
package com.rendanex.app

import kotlinx.coroutines.delay
import logging.AppLog

// Connects to the first reachable hub, or waits five seconds and retries.
internal suspend fun BootstrapDelegate.retryHubConnectionAttempt(allAddresses: Set<String>) {
    val best = selectFirstAvailableHub(allAddresses.toList())
    if (best != null) {
        val hubAddr = best.hubBase
        AppLog.v(*AppLog.args("hub.connected=", hubAddr))
        viewModel.appPreferences.setApiHubBase(hubAddr)
        // A blank apiBase after select marks the address failed, yet the UI update below still
        // runs.
        if (viewModel.appPreferences.loadSession().apiHubBase.isNullOrBlank()) recordHubFailure(hubAddr)
        viewModel.uiState.value = viewModel.currentState().copy(
                    apiHubBase = best.hubBase,
                    hubHandshakeVerified = true,
                    hubPingMs = best.pingMs,
                    // The race stops at the first hub that answers, so one is known to be reachable.
                    hubAvailableCount = 1,
                    hubAddresses = collectHubCandidates(),
                )
        hydrateSessionStateFromCache()
        launchPeerDiscovery(hubAddr)
        checkVersion(hubAddr)
    } else {
        AppLog.w(*AppLog.args("hub_retry", "none_available"))
        // With no hub, it waits five seconds and then calls retryHubConnection again.
        delay(5_000L)
        retryHubConnection()
    }
}
