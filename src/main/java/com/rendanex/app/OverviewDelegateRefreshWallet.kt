/*
 * Forwards a wallet refresh to the view model's panel overview repository with the given hub
 * client, base and session, returning its PanelMarker.
 */
package com.rendanex.app

import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.panel.PanelMarker
// The repository's member of the same name returns a LoadResult and would shadow this one.
import com.rendanex.panel.loadWalletViaHub as loadWalletMarkerViaHub

class OverviewDelegateRefreshWallet(private val delegate: OverviewDelegate) {

    suspend operator fun invoke(client: ApiHubClient, apiHubBase: String, session: AuthSession): PanelMarker =
        delegate.viewModel.panelOverviewRepository.loadWalletMarkerViaHub(client, apiHubBase, session)
}
