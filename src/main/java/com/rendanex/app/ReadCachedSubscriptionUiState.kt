/*
 * Returns the subscription UI state for a profile and memoises it on the view model. It rebuilds
 * only when the stored snapshot's identity changes.
 */
package com.rendanex.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OverviewDelegate.readCachedSubscriptionUiState(profileKey: String): SubscriptionUiState? =
    withContext(Dispatchers.IO) {
        val snapshot = viewModel.localCacheStore.load(profileKey) ?: return@withContext null
        // The key joins profile, path, size and fetch time, e.g. "p1|a.yaml|2048|5000". A refetch
        // changes the time and forces a rebuild.
        val cacheKey = listOf(
            snapshot.profileKey,
            snapshot.configPath,
            snapshot.configSizeBytes,
            snapshot.lastFetchedAtMs
        ).joinToString("|")
        // Reuse the cached state while the snapshot identity is unchanged.
        viewModel.cachedUiState?.takeIf { viewModel.cachedCacheKey == cacheKey }?.let { return@withContext it }
        val uiState = buildSubscriptionUiState(snapshot) ?: return@withContext null
        // The cache is updated only on success, so a missing config leaves the previous entry in
        // place.
        viewModel.cachedUiState = uiState
        viewModel.cachedCacheKey = cacheKey
        uiState
    }
