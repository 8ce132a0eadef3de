/*
 * Fetches the notice feed from the hub's /notices path, with no request body, and wraps the
 * outcome as a PanelMarker.
 */
package com.rendanex.panel

import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient

internal suspend fun loadNoticesViaHubBlock(
    repository: PanelOverviewRepository,
    apiHubClient: ApiHubClient,
    apiBase: String,
    session: AuthSession,
): PanelMarker {
    return when (
        val result = repository.hubGetObject(apiHubClient, apiBase, "/notices", session.merchantId, session.accessToken, null)
    ) {
        is LoadResult.Success -> {
            // apiBase goes to parseNotices and is also stored on the success marker. Auth failures
            // map to AuthFailure and API failures to NetworkFailure.
            val noticeFeed = repository.parseNotices(result.data, apiBase)
            PanelSuccess(apiBase = apiBase, noticeFeed = noticeFeed)
        }
        is LoadResult.AuthFailure -> PanelAuthFailure(result.message)
        is LoadResult.ApiFailure -> NetworkFailure(result.message)
    }
}
