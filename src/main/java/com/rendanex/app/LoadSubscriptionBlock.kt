/*
 * Packages a single subscription fetch through the delegate's view model, built like the profile
 * block but aimed at the subscription repository.
 */
package com.rendanex.app

import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.subscription.SubscriptionFailure

/** Loads the subscription via the hub — runs in parallel with [LoadProfileBlock]. */
internal class LoadSubscriptionBlock(
    private val overview: OverviewDelegate,
    private val apiHubClient: ApiHubClient,
    private val apiHubBase: String,
    private val guardedSession: AuthSession,
) {
    /**
     * The literal allowCachedFallback = true means this path lets the repository answer with the
     * stored subscription when the hub fails, and the SubscriptionFailure is returned untouched.
     */
    suspend fun run(): SubscriptionFailure =
        overview.viewModel.subscriptionRepository.loadDefaultViaHub(
            apiHubClient = apiHubClient,
            apiBase = apiHubBase,
            session = guardedSession,
            allowCachedFallback = true,
        )
}
