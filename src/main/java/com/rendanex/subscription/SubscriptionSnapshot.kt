/*
 * Records a saved profile config's path and size, with optional usage totals, expiry seconds,
 * refresh hours and fetch time in milliseconds.
 */
package com.rendanex.subscription

data class SubscriptionSnapshot(val profileKey: String, val configPath: String, val configSizeBytes: Int, val uploadBytes: Long? = null, val downloadBytes: Long? = null, val totalBytes: Long? = null, val expireAtSeconds: Long? = null, val updateIntervalHours: Int? = null, val webPageUrl: String? = null, val lastFetchedAtMs: Long, val usedCache: Boolean = false,)
