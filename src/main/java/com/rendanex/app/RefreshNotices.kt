/*
 * Loads notices through the panel repository via the hub client, matching the load signature that
 * launchSectionLoad expects.
 */
package com.rendanex.app

import com.rendanex.auth.AuthSession
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.panel.PanelMarker
import com.rendanex.panel.loadNoticesViaHubBlock

internal suspend fun OverviewDelegate.refreshNotices(
    apiHubClient: ApiHubClient,
    apiHubBase: String,
    session: AuthSession
): PanelMarker = loadNoticesViaHubBlock(viewModel.panelOverviewRepository, apiHubClient, apiHubBase, session)
