/*
 * Immutable UI snapshot of one subscription profile. It holds config presence, path and size,
 * traffic and expiry figures, proxy names, catalog and groups, and whether cached data was used.
 * Fields are nullable where a value may be absent.
 */
package com.rendanex.app

data class SubscriptionUiState(
    val profileKey: String,
    val hasConfig: Boolean,
    val configPath: String?,
    val configSizeBytes: Int,
    val uploadBytes: Long?,
    val downloadBytes: Long?,
    val totalBytes: Long?,
    val expireAtSeconds: Long?,
    val updateIntervalHours: Int?,
    val webPageUrl: String?,
    val concreteProxyNames: List<String>,
    val concreteProxyCatalog: Map<String, SubscriptionProxyUiState>,
    val preparedProxyGroups: List<PreparedProxyGroupUiState>,
    val isNoSubscription: Boolean,
    val usedCache: Boolean,
    val lastFetchedAtMs: Long?,
)
