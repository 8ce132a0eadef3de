/*
 * Fans one overview pass into three async children of the caller's scope, all built from the same
 * constructor values, then joins them. Because run extends CoroutineScope, cancellation and
 * failure of those children follow the caller's scope, not this class.
 */
package com.rendanex.app

import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.panel.AuthOutcome2
import com.rendanex.subscription.SubscriptionFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Runs the ninja refresh, profile load, and subscription load concurrently in one overview pass,
 * all with the same guarded session, and returns their results in that order.
 */
internal class OverviewLoadBlock(
    private val overview: OverviewDelegate,
    private val apiHubClient: ApiHubClient,
    private val apiHubBase: String,
    private val guardedSession: AuthSession,
) {
    suspend fun CoroutineScope.run(): Triple<AuthSession, AuthOutcome2, SubscriptionFailure> {
        val ninjaSession = async {
            RefreshNinjaV2Block(
                overview = overview,
                apiHubClient = apiHubClient,
                apiHubBase = apiHubBase,
                guardedSession = guardedSession,
            ).run()
        }
        // Takes guardedSession rather than the refreshed result, so it starts without waiting for
        // the refresh.
        val profileLoad = async {
            LoadProfileBlock(
                overview = overview,
                apiHubClient = apiHubClient,
                apiHubBase = apiHubBase,
                guardedSession = guardedSession,
            ).run()
        }
        val subscriptionLoad = async {
            LoadSubscriptionBlock(
                overview = overview,
                apiHubClient = apiHubClient,
                apiHubBase = apiHubBase,
                guardedSession = guardedSession,
            ).run()
        }

        // The awaits run in order only to fill the Triple. All three calls are already running, so
        // the wait lasts about as long as the slowest, and a thrown error surfaces at its await.
        val refreshed = ninjaSession.await()
        val profileResult = profileLoad.await()
        val subscriptionFailure = subscriptionLoad.await()

        return Triple(refreshed, profileResult, subscriptionFailure)
    }
}
