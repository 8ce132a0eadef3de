/*
 * Forwards a welfare refresh to the view model's panel overview repository with the given hub
 * client, base and session, returning its PanelMarker.
 */
package com.rendanex.app

import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.panel.PanelMarker
import com.rendanex.panel.loadWelfareViaHubBlock

class OverviewDelegateRefreshWelfare(private val delegate: OverviewDelegate) {

    suspend operator fun invoke(client: ApiHubClient, apiHubBase: String, session: AuthSession): PanelMarker =
        delegate.viewModel.panelOverviewRepository.loadWelfareViaHubBlock(session, client, apiHubBase)
}
