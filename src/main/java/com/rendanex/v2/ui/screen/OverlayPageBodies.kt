/*
 * The bodies of the overlay pages whose compiled-form pieces the first commit holds without the
 * page that joins them: proxy selection (ProxySelectionLazyContent with its refresh and delay
 * effects), the Clash configuration list (ProxyStateTransform kind 2), the per-app proxy list
 * (LazyItemsBuilder kind 0 seeded by initAppProxySelection), diagnostics (the intent loop, the log
 * merge of DiagnosticsPageLogRefresh and LazyItemsBuilder kind 1), kernel detail (a pager of
 * RulesLogPageContent kind 0), AI+ (AIPlusSettingsLambda kinds 1 and 2) and VNet
 * (VnetSettingsContent and the peer list of VnetPeerLambda). Each page takes the app state, the
 * frame's padding and the navigation callback, whose intents reach the view model's dispatch.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.mutableStateListOf
import androidx.compose.runtime.snapshots.mutableStateMapOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AIPlusSettingsLambda
import com.rendanex.R
import com.rendanex.app.InstalledAppUiState
import com.rendanex.app.MainUiState
import com.rendanex.app.ProxyStateTransform
import com.rendanex.app.buildProxyGroups
import com.rendanex.v2.ui.vm.NinjaV2SurfState
import com.rendanex.v2.ui.vm.ProxyRefreshAction
import com.rendanex.v2.ui.vm.SetVnetEnabled
import com.rendanex.vpn.VpnRuntimeStateBus
import functions.NoArgAction
import functions.OneArgAction
import geo.CountryDetector
import kotlinx.coroutines.launch
import java.util.Locale

private fun oneArg(block: (Any?) -> Unit): OneArgAction = object : OneArgAction {
    override fun invoke(p1: Any?): Any? { block(p1); return Unit }
}

private fun noArg(block: () -> Unit): NoArgAction = object : NoArgAction {
    override fun invoke(): Any? { block(); return Unit }
}

private fun framed(padding: Any?): Modifier {
    val p = padding as? PaddingValues
    return (if (p != null) Modifier.padding(p) else Modifier).fillMaxSize()
}

/**
 * The node picker of the surf tab: the nodes of the primary group, filtered by the search text and
 * ordered by the sort choice. A tap selects the node (SelectSurfRuleGroup, SelectSurfProxy), the
 * latency mark tests it; with no groups yet the controller's selectors are loaded.
 */
internal fun ProxySelectionBody(state: MainUiState, surf: NinjaV2SurfState, padding: Any?, navigate: Any?) {
    val search = remember { mutableStateOf("") }
    val sort = remember { mutableStateOf(ProxySortMode.DEFAULT) }
    val sortMenu = remember { mutableStateOf(false) }
    val delayMemory = remember { mutableStateMapOf<String, ProxyDelaySnapshot>() }
    val refresh = noArg { Handlers.call(navigate, ProxyRefreshAction) }
    LaunchedEffect(Unit) { ProxySelectionRefreshIfEmpty(state, { refresh.invoke() }) }
    val model = proxySelectionModel(state, surf, search.value, sort.value, delayMemory)
    LaunchedEffect(state.controllerState) {
        ProxySelectionSyncDelays(state.controllerState.isDelayTesting, model, delayMemory)
    }
    LaunchedEffect(state.runtimeState.isServiceActive) { ProxySelectionClearDelays(state.runtimeState.isServiceActive, delayMemory) }
    // The rows pick their node in the primary group (ProxySearchAction), which is what the list's
    // "selected name" slot carries on to ProxySelectionItemsDefault4.
    LazyColumn(framed(padding)) {
        ProxySelectionLazyContent(
            model.filteredNodes, surf, state, search.value, oneArg { search.value = it as String? ?: "" }, refresh,
            sort.value, noArg { sortMenu.value = true }, model.primaryGroupName, oneArg { Handlers.call(navigate, it) },
        ).invoke(this)
    }
    if (sortMenu.value) {
        ComposeScreens.ProxySortMenu(sort.value, { sortMenu.value = false }, { sort.value = it as ProxySortMode }, Composers.current, 0)
    }
}

/** The rows of the node picker from the groups that the surf tab shows (buildProxyGroups). */
private fun proxySelectionModel(
    state: MainUiState, surf: NinjaV2SurfState, query: String, sort: ProxySortMode, remembered: Map<String, ProxyDelaySnapshot>,
): ProxySelectionUiModel {
    val subscription = state.overviewState.subscription
    val groups = buildProxyGroups(subscription, state.controllerState.groups, state.savedGroupSelections, state.selectedMode)
    val group = groups.firstOrNull { it.name == surf.primaryGroupName } ?: groups.firstOrNull()
    val delays = state.controllerState.proxyDelayStateByName
    val nodes = group?.options.orEmpty().map { option ->
        val server = subscription.concreteProxyCatalog[option.name]?.server
        val delay = delays[option.name]
        val memory = remembered[option.name]
        ProxyNodeItem(
            option.name, "", CountryDetector.detectCountry(option.name, server), CountryDetector.countryFlag(option.name, server),
            delay?.delayMs ?: option.delayMs ?: memory?.delayMs, delay?.isDelayTestRunning == true,
            !delay?.delayFailureMessage.isNullOrBlank() || memory?.hasDelayFailure == true,
            option.name == (group?.current ?: surf.primaryProxyName), group?.name,
        )
    }.filter { query.isBlank() || it.name.contains(query.trim(), ignoreCase = true) }
    val ordered = when (sort) {
        ProxySortMode.ALPHA_ASC -> nodes.sortedBy { it.name.lowercase(Locale.ROOT) }
        ProxySortMode.ALPHA_DESC -> nodes.sortedByDescending { it.name.lowercase(Locale.ROOT) }
        ProxySortMode.DELAY_ASC -> nodes.sortedBy { it.delayMs ?: Int.MAX_VALUE }
        else -> nodes
    }
    return ProxySelectionUiModel(group?.name, ordered, delays)
}

/**
 * The Clash configuration list: device runtime, app-proxy rules ([onEditApps] opens the app
 * picker), keep-alive ([onKeepAlive] opens its guide) and the settings sections, whose actions go
 * to [navigate].
 */
internal fun ClashConfigurationBody(state: MainUiState, padding: Any?, onEditApps: Any?, onKeepAlive: Any?, navigate: Any?) {
    val version = getAppVersionName(LocalContext.current)
    LazyColumn(framed(padding).padding(horizontal = 16.dp)) {
        ProxyStateTransform(
            state, oneArg { Handlers.call(navigate, it) }, noArg { Handlers.call(onEditApps) }, version, noArg { Handlers.call(onKeepAlive) },
        ).invoke(this)
    }
}

/**
 * The per-app proxy list: the mode in force, then each installed app, checked while its package is
 * in the draft (seeded once from the saved packages); Save hands the draft to [onSave].
 */
internal fun AppSelectionBody(state: MainUiState, padding: Any?, onSave: Any?) {
    val prefs = state.runtimePreferencesState
    val draft = remember { mutableStateOf<Set<String>>(emptySet()) }
    val initialized = remember { mutableStateOf(false) }
    initAppProxySelection(prefs, initialized, draft)
    Column(framed(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.v2_clash_app_picker_current_mode, prefs.preferences.appProxyMode.name))
        val error = prefs.appLoadError
        when {
            prefs.isLoadingApps -> ComposeScreens.AppListLoading(Composers.current, 0)
            error != null -> ComposeScreens.AppListMessage(error, Composers.current, 0)
            else -> LazyColumn(Modifier.fillMaxWidth()) {
                LazyItemsBuilder(prefs.installedApps.filterIsInstance<InstalledAppUiState>(), 0, draft).invoke(this)
            }
        }
        Button(onClick = { Handlers.call(onSave, draft.value) }) { Text(stringResource(R.string.v2_clash_app_picker_confirm)) }
    }
}

/**
 * Diagnostics: the controller refreshed every two seconds while shown, its status and rates, and
 * the merged log (connections, traffic, core lines, errors), all lines or only problems; Clear
 * hides the lines shown so far.
 */
internal fun DiagnosticsBody(state: MainUiState, padding: Any?, navigate: Any?) {
    val context = LocalContext.current
    val logs = remember { mutableStateListOf<ClashLogEntry>() }
    val seen = remember { LinkedHashSet<String>() }
    val cleared = remember { LinkedHashSet<String>() }
    val filter = remember { mutableStateOf(DiagnosticsLogFilter.All) }
    val snapshot = VpnRuntimeStateBus.snapshotFlow.collectAsState()
    LaunchedEffect(Unit) { DiagnosticsPageIntentLoop(this) { Handlers.call(navigate, it) } }
    val diagnostics = state.controllerDiagnosticsState
    val traffic = state.overviewState.trafficLogFeed
    val proxy = stringResource(R.string.v2_diag_route_proxy)
    val direct = stringResource(R.string.v2_diag_route_direct)
    val connection = stringResource(R.string.v2_diag_connection_log)
    val trafficLine = stringResource(R.string.v2_diag_traffic_log)
    LaunchedEffect(diagnostics, traffic, snapshot.value) {
        DiagnosticsPageLogRefresh(diagnostics, traffic, logs, seen, proxy, direct, connection, trafficLine, "-", cleared, snapshot, context)
    }
    Column(framed(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(diagnostics.statusLine, color = MaterialTheme.colorScheme.onSurfaceVariant)
        val rate = { kbps: Double? -> kbps?.let { String.format(Locale.getDefault(), "%.1f KB/s", it) } ?: "-" }
        val total = { bytes: Long? -> bytes?.let { android.text.format.Formatter.formatShortFileSize(context, it) } ?: "-" }
        ComposeScreens.StatusRow(
            stringResource(R.string.v2_diag_speed), rate(diagnostics.uploadKbps), rate(diagnostics.downloadKbps),
            stringResource(R.string.v2_clash_runtime_total_traffic), total(diagnostics.uploadTotalBytes), total(diagnostics.downloadTotalBytes), Composers.current, 0,
        )
        Row(Modifier.fillMaxWidth()) {
            DiagnosticsLogFilterSelector(filter.value, { filter.value = it }, Modifier, Composers.current, 0)
            TextButton(onClick = { logs.forEach { cleared.add(it.key) }; logs.clear() }) { Text(stringResource(R.string.v2_diag_clear)) }
        }
        val shown = logs.filter { filter.value == DiagnosticsLogFilter.All || it.level == LogLevel.Warn || it.level == LogLevel.Error }
        LazyColumn(Modifier.fillMaxWidth()) { LazyItemsBuilder(shown, 1, filter.value).invoke(this) }
    }
}

/** Kernel detail: two tabs over a pager, the rules (custom before the kernel's) and the core log. */
internal fun KernelDetailBody(state: MainUiState, padding: Any?) {
    val snapshot = VpnRuntimeStateBus.snapshotFlow.collectAsState()
    val pager = rememberPagerState(0) { 2 }
    val scope = rememberCoroutineScope()
    val tint = MaterialTheme.colorScheme.primary.value
    Column(framed(padding)) {
        Row(Modifier.fillMaxWidth()) {
            listOf(R.string.v2_kernel_tab_rules, R.string.v2_kernel_tab_logs).forEachIndexed { page, label ->
                Tab(selected = pager.currentPage == page, onClick = { scope.launch { pager.animateScrollToPage(page) } }, text = {
                    Text(stringResource(label), fontWeight = if (pager.currentPage == page) FontWeight.SemiBold else null)
                })
            }
        }
        val content = RulesLogPageContent(state, state.runtimeState.isServiceActive, tint, snapshot, 0)
        HorizontalPager(pager, Modifier.fillMaxSize()) { page -> content.invoke(this, page, Composers.current, 0) }
    }
}

/** AI+: the enable switch (SetAIPlusEnabled to [navigate]) and the session's status. */
internal fun AIPlusBody(state: MainUiState, padding: Any?, navigate: Any?) {
    val running = state.runtimeState.isServiceActive
    Column(framed(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        AIPlusSettingsLambda(state.aiPlusSettings, { it: Any? -> Handlers.call(navigate, it) }, true).invoke(Composers.current, 0)
        AIPlusSettingsLambda(state.runtimeState.aiPlus, 2, state.aiPlusSettings, running).invoke(Composers.current, 0)
    }
}

/**
 * VNet: the enable switch (SetVnetEnabled to [navigate]), the status and network, then the peers;
 * a peer opens VnetPeerDialog.
 */
internal fun VnetBody(state: MainUiState, padding: Any?, navigate: Any?) {
    val vnet = state.runtimeState.vnet
    val client = vnet.client
    val toggle = object : ka.k_2 {
        override fun invoke(p1: Any?): Any? = Handlers.call(navigate, SetVnetEnabled(p1 as Boolean))
    }
    val peerStates = Triple(remember { mutableStateOf<Any?>(null) }, remember { mutableStateOf<Any?>(null) }, remember { mutableStateOf<Any?>(null) })
    Column(framed(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        VnetSettingsContent(state.runtimeState.isServiceActive, state.vnetSettings, vnet, client, client?.home, toggle, true)
            .invoke(Composers.current, 0)
        // A row picked in the list opens the device editor (name, address, the peer).
        VnetPeerLambda(client?.homePeers.orEmpty(), true, peerStates.first, peerStates.second, peerStates.third)
            .invoke(Composers.current, 0)
    }
    VnetPeerDialog(client?.home, peerStates.first, peerStates.second, peerStates.third, navigate)
}
