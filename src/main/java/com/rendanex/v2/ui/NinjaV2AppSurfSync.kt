/*
 * Builds the surf panel's view state from the main UI state, publishes it to the V2 view model,
 * and then may start a refresh. Two separate selections are resolved. The first is the current
 * rule group with its leaf node, server and flag. The second is a primary selector group with its
 * leaf, flag and latency. Both results are written in one state update, and the closing checks
 * read the same uiState.
 */
package com.rendanex.v2.ui

import com.rendanex.app.AppStage
import com.rendanex.app.MainUiState
import com.rendanex.app.buildProxyGroups
import com.rendanex.app.findMainSelector
import com.rendanex.app.isBuiltinOutbound
import com.rendanex.app.resolveCurrentNode
import com.rendanex.app.resolveSelectedLeaf
import com.rendanex.app.RuntimeMode
import com.rendanex.v2.ui.vm.NinjaV2State
import com.rendanex.v2.ui.vm.NinjaV2SurfState
import com.rendanex.v2.ui.vm.NinjaV2ViewModel
import geo.CountryDetector
import java.util.Locale
import kotlinx.coroutines.flow.update

/**
 * Call this again whenever uiState changes. Each call rebuilds the surf fields from uiState alone;
 * only the shell tab and banner flag carry over.
 */
fun syncSurfState(viewModel: NinjaV2ViewModel, uiState: MainUiState) {
    val subscription = uiState.overviewState.subscription
    val groupsSnapshot = uiState.controllerState.groups
    val savedSelections = uiState.savedGroupSelections
    val runtimeMode = uiState.selectedMode
    val visibleGroups = buildProxyGroups(subscription, groupsSnapshot, savedSelections, runtimeMode)
    val activeGroup = resolveCurrentNode(uiState.selectedSurfRuleGroupName, visibleGroups, runtimeMode)

    // Walks the active group down to a concrete proxy name. A name missing from
    // concreteProxyCatalog leaves the server null, and the flag is then derived from the name
    // alone.
    val activeProxyName = resolveSelectedLeaf(
        activeGroup, subscription.preparedProxyGroups, groupsSnapshot,
        savedSelections, subscription.concreteProxyNames, emptyList()
    )
    val activeServer = subscription.concreteProxyCatalog[activeProxyName]?.server
    val activeFlag = CountryDetector.countryFlag(activeProxyName, activeServer)

    // In GLOBAL mode the GLOBAL selector wins; if none is usable, fall back to the regular lookup below.
    val globalSurfGroup = if (runtimeMode == RuntimeMode.GLOBAL) {
        // Visible groups match by name only. The snapshot fallback also needs a non-builtin
        // option, so a GLOBAL group that offers only built-in outbounds is skipped.
        visibleGroups.firstOrNull { it.name.equals("GLOBAL", ignoreCase = true) }?.name
            ?: groupsSnapshot.firstOrNull { group ->
                group.name.equals("GLOBAL", ignoreCase = true) &&
                    group.options.any { !isBuiltinOutbound(it.name) }
            }?.name
    } else {
        null
    }

    // Fallback order example: visible groups are [A, B], neither name matches, and the main
    // selector is B, so B is chosen. If the main selector were not visible, A would be chosen.
    val activeSurfGroup = globalSurfGroup ?: when {
        // With no visible groups, this takes the first snapshot group that has any non-builtin
        // option, or null if none has one.
        visibleGroups.isEmpty() -> groupsSnapshot.firstOrNull { group ->
            group.options.any { !isBuiltinOutbound(it.name) }
        }?.name
        else -> visibleGroups.firstOrNull {
            val lowerName = it.name.lowercase(Locale.ROOT)
            // Lowercasing with Locale.ROOT keeps the match the same on every device locale. Either
            // fragment may appear anywhere in the name.
            lowerName.contains("\u8282\u70b9\u9009\u62e9") || lowerName.contains("node select")
        }?.name
            ?: findMainSelector(subscription)?.name
                ?.takeIf { mainName -> visibleGroups.any { it.name == mainName } }
            ?: visibleGroups.firstOrNull()?.name
    }

    // The primary group may differ from the active rule group, so its leaf is resolved separately.
    val currentPrimaryNode = resolveSelectedLeaf(
        activeSurfGroup, subscription.preparedProxyGroups, groupsSnapshot,
        savedSelections, subscription.concreteProxyNames, emptyList()
    )
    val primaryServer = subscription.concreteProxyCatalog[currentPrimaryNode]?.server
    val primaryFlag = CountryDetector.countryFlag(currentPrimaryNode, primaryServer)
    // Takes the delay of the first option with this name across all groups in snapshot order, and
    // null if no option matches.
    val primaryLatency = groupsSnapshot.flatMap { it.options }.find { it.name == currentPrimaryNode }?.delayMs

    viewModel.state.update {
        // The surf state keeps the visible groups by name; the tab and banner flag carry over.
        NinjaV2State(uiState, it.surfState.copy(
            visibleGroups = visibleGroups.map { group -> group.name },
            activeGroupName = activeGroup,
            activeProxyName = activeProxyName,
            activeProxyServer = activeServer,
            activeProxyFlagEmoji = activeFlag,
            primaryGroupName = activeSurfGroup,
            primaryProxyName = currentPrimaryNode,
            primaryProxyServer = primaryServer,
            primaryProxyFlagEmoji = primaryFlag,
            primaryProxyDelayMs = primaryLatency
        ))
    }

    val vm = viewModel.mainViewModel
    // Both branches are exclusive on apiHubBase: a null base with an active runtime resolves the
    // hub route at once.
    if (uiState.resolveStage() == AppStage.Home && uiState.runtimeState.isServiceActive && uiState.apiHubBase == null) {
        vm.bootstrapAfterConnect()
    } else if (uiState.resolveStage() == AppStage.Home && uiState.authState.hasSession &&
      !uiState.overviewState.isLoading && !uiState.overviewState.subscription.hasConfig && uiState.apiHubBase != null
    ) {
        // With no config yet, an overview refresh is started without forcing it.
        vm.overviewDelegate.refreshOverview(false)
    }
}
