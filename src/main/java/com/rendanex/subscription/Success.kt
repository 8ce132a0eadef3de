/*
 * Result pairing a subscription snapshot with an API base string.
 */
package com.rendanex.subscription

data class Success(val snapshot: SubscriptionSnapshot, val apiBase: String) : SubscriptionFailure
