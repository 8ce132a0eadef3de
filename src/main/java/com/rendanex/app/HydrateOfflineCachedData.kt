/*
 * Rebuilds state from the cached subscription by first publishing it, then storing a session
 * target resolved against it and a controller state with the error cleared and a fresh switcher
 * session.
 */
package com.rendanex.app

internal suspend fun MainViewModel.hydrateOfflineCachedData(): Unit {
    // Without a cached subscription, nothing changes.
    val cachedSubscription = authRepository.readCachedSubscriptionUiState() ?: return
    authRepository.publishSubscriptionConfig(cachedSubscription)
    uiState.value = currentState().copy(
        sessionState = runtimeSwitcher.resolveTarget(
            currentMode = currentState().selectedMode,
            subscription = cachedSubscription,
            currentTarget = currentState().selectedSurfRuleGroupName,
        ),
        controllerState = currentState().controllerState.copy(
            error = null,
            subscription = cachedSubscription,
            runtimeSwitcher = runtimeSwitcher.createSessionState(),
        ),
    )
}
