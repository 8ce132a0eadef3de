/*
 * The outcome of a hub subscription fetch: Success, NetworkFailure or SubscriptionAuthFailure. The
 * overview's refresh phases branch on exactly these three, so the type is sealed.
 */
package com.rendanex.subscription

sealed interface SubscriptionFailure : SubscriptionResult

/** The hub rejected the session; no stored copy stands in for it. */
data class SubscriptionAuthFailure(val message: String) : SubscriptionFailure

/** The name the overview code uses for [NetworkFailure]. */
typealias SubscriptionNetworkFailure = NetworkFailure
