/*
 * Rebuilds state from the cached subscription by first publishing it, then storing the runtime
 * mode resolved against it and an overview state holding it with the error cleared.
 */
package com.rendanex.app

internal suspend fun MainViewModel.hydrateOfflineCachedData(): Unit {
    // Without a cached subscription, nothing changes.
    val cachedSubscription = overviewDelegate.readCachedSubscriptionUiState() ?: return
    overviewDelegate.publishSubscriptionConfig(cachedSubscription)
    uiState.value = currentState().copy(
        selectedMode = runtimeSwitcher.resolveMode(
            mode = currentState().selectedMode,
            subscription = cachedSubscription,
            selectedGroupName = currentState().selectedSurfRuleGroupName,
        ),
        overviewState = currentState().overviewState.copy(
            errorMessage = null,
            subscription = cachedSubscription,
        ),
    )
}
