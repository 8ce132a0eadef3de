/*
 * Packages a single profile fetch through the delegate's view model, with every argument fixed
 * when the block is built.
 */
package com.rendanex.app

import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.panel.AuthOutcome2
import com.rendanex.panel.UserProfileRepository

/** Loads the profile via the hub. */
internal class LoadProfileBlock(
    private val overview: OverviewDelegate,
    private val apiHubClient: ApiHubClient,
    private val apiHubBase: String,
    private val guardedSession: AuthSession,
) {
    /**
     * Forwards the captured client, base and session unchanged, and returns the repository's
     * AuthOutcome2 as given.
     */
    suspend fun run(): AuthOutcome2 =
        UserProfileRepository().loadViaHub(
            apiHubClient = apiHubClient,
            apiBase = apiHubBase,
            session = guardedSession,
        )
}
