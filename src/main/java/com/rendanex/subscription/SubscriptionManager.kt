/*
 * The name under which the view model holds the subscription repository: it fetches, saves and
 * clears the profiles' subscriptions.
 */
package com.rendanex.subscription

typealias SubscriptionManager = SubscriptionRepository
