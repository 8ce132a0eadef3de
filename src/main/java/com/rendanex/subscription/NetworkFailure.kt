/*
 * Failure carrying a human-readable network error message.
 */
package com.rendanex.subscription

data class NetworkFailure(val message: String) : SubscriptionFailure
