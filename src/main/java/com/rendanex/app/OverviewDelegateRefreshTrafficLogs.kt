/*
 * Forwards a traffic-log refresh to the panel overview repository held by the delegate's view
 * model, returning whatever PanelMarker that load produces.
 */
package com.rendanex.app

import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.panel.PanelMarker
import com.rendanex.panel.loadTrafficLogsViaHubBody

class OverviewDelegateRefreshTrafficLogs(private val delegate: OverviewDelegate) {

    suspend operator fun invoke(client: ApiHubClient, apiHubBase: String, session: AuthSession): PanelMarker =
        delegate.viewModel.panelOverviewRepository.loadTrafficLogsViaHubBody(session, client, apiHubBase)
}
