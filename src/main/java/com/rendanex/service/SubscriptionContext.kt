/*
 * Immutable holder for subscription state: profile key, proxy names, proxy groups and a
 * name-to-string catalog.
 */
package com.rendanex.service

/**
 * Every field has a default, so a no-argument call gives hasConfig false, profile "default" and
 * empty collections.
 */
data class SubscriptionContext(
    val hasConfig: Boolean = false,
    val profileKey: String = "default",
    val concreteProxyNames: List<String> = emptyList(),
    val preparedProxyGroups: List<String> = emptyList(),
    val concreteProxyCatalog: Map<String, String> = emptyMap(),
    val isNoSubscription: Boolean = false,
)
