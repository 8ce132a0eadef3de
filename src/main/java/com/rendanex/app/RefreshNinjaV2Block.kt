/*
 * Captures the hub client, base and session so one delegate refresh can run as its own task.
 */
package com.rendanex.app

import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient

/** Refreshes the guarded session through the overview delegate. */
internal class RefreshNinjaV2Block(
    private val overview: OverviewDelegate,
    private val apiHubClient: ApiHubClient,
    private val apiHubBase: String,
    private val guardedSession: AuthSession,
) {
    /**
     * Returns the session refreshNinjaV2 yields, or the guarded one when nothing changed, and
     * keeps no state between calls.
     */
    suspend fun run(): AuthSession =
        overview.refreshNinjaV2(apiHubClient, apiHubBase, guardedSession) ?: guardedSession
}
