/*
 * Holds the visible group names and two proxy selections, active and primary, each given by group,
 * proxy, server and flag emoji; only primary carries a delay in milliseconds.
 */
package com.rendanex.v2.ui.vm

import com.rendanex.v2.ui.screen.ShellTab

data class NinjaV2SurfState(
    val visibleGroups: List<String>,
    val activeGroupName: String?,
    val activeProxyName: String?,
    val activeProxyServer: String?,
    val activeProxyFlagEmoji: String?,
    val primaryGroupName: String?,
    val primaryProxyName: String?,
    val primaryProxyServer: String?,
    val primaryProxyFlagEmoji: String?,
    val primaryProxyDelayMs: Int?,
    // The shell tab that Navigation opens on, and whether it shows the notice banners.
    val tab: ShellTab = ShellTab.Surf,
    val showBanners: Boolean = true
)
