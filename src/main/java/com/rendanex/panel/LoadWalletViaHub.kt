/*
 * Loads the wallet for a session through hubGetObject on "/user/wallet" and converts the outcome
 * into a PanelMarker.
 */
package com.rendanex.panel

import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient

internal suspend fun PanelOverviewRepository.loadWalletViaHub(
    apiHubClient: ApiHubClient,
    apiBase: String,
    session: AuthSession,
): PanelMarker {
    // Each AuthResult case maps to one panel type: success parses d.data and records apiBase, and
    // both failure kinds carry only their message.
    return when (val d = hubGetObject(
        apiHubClient,
        apiBase,
        "/user/wallet",
        session.merchantId,
        session.accessToken,
        null,
    )) {
        is LoadResult.Success -> PanelSuccess(apiBase = apiBase, wallet = parseWallet(d.data))
        is LoadResult.AuthFailure -> PanelAuthFailure(d.message)
        is LoadResult.ApiFailure -> NetworkFailure(d.message)
    }
}
