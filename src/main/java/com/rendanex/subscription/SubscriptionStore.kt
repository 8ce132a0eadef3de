/*
 * The name under which the repository, the runtime builder and the VPN service reach the
 * subscription cache: one store of snapshots and config files, kept by SubscriptionCache.
 */
package com.rendanex.subscription

typealias SubscriptionStore = SubscriptionCache
