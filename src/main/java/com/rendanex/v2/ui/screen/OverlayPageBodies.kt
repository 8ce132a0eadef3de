/*
 * The bodies of the overlay pages whose compiled-form pieces the first commit holds without the
 * page that joins them: proxy selection (ProxySelectionLazyContent with its refresh and delay
 * effects), the Clash configuration list (ProxyStateTransform kind 2 with ViewModelEventForwarder
 * and the pending GeoData and controller dialogs), the per-app proxy list (AppsSelectPanel and
 * LazyItemsBuilder kind 0 seeded by initAppProxySelection), diagnostics (HealthSectionContent, the
 * intent loop, the log merge of DiagnosticsPageLogRefresh, NavigationAction 2 to 8 and
 * LazyItemsBuilder kind 1), kernel detail (ProxyListContent's tabs over a pager of RulesLogPageContent kind 0), AI+
 * (AIPlusSettingsLambda kinds 1 and 2) and VNet (VnetSettingsContent and the peer list of
 * VnetPeerLambda). Each page takes the app state, the frame's padding and the navigation callback,
 * whose intents reach the view model's dispatch.
 */
package com.rendanex.v2.ui.screen

import android.content.Intent
import androidx.compose.foundation.isSystemInDarkTheme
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
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.mutableStateListOf
import androidx.compose.runtime.snapshots.mutableStateMapOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.i_2
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AIPlusSettingsLambda
import com.rendanex.R
import com.rendanex.app.InstalledAppUiState
import com.rendanex.app.MainUiState
import com.rendanex.app.ProxyStateTransform
import com.rendanex.app.buildProxyGroups
import com.rendanex.panel.ActionDispatcher
import com.rendanex.v2.ui.ThemeRenderer
import com.rendanex.v2.ui.vm.ClearLogsIntent
import com.rendanex.v2.ui.vm.CopyLogsIntent
import com.rendanex.v2.ui.vm.NinjaV2SurfState
import com.rendanex.v2.ui.vm.ProxyRefreshAction
import com.rendanex.v2.ui.vm.RefreshLogsIntent
import com.rendanex.v2.ui.vm.SetVnetEnabled
import com.rendanex.v2.ui.vm.ShareLogsIntent
import com.rendanex.vpn.VpnRuntimeStateBus
import functions.NoArgAction
import functions.OneArgAction
import geo.CountryDetector
import kotlinx.coroutines.internal.d_2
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
        ComposeScreens.ProxySortMenu(sort.value, { sortMenu.value = false }, StateSetterLambda(sort, sortMenu, 1), Composers.current, 0)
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
 * to [navigate] through ViewModelEventForwarder: the GeoData update (OverlayIntentA) and the
 * controller refresh (OverlayDismissIntentB) each raise a dialog that closes once the work stops
 * loading. Below them, the override editor's entry and those of the AI+, VNet and kernel detail pages.
 */
internal fun ClashConfigurationBody(state: MainUiState, padding: Any?, onEditApps: Any?, onKeepAlive: Any?, navigate: Any?) {
    val version = getAppVersionName(LocalContext.current)
    val pendingGeoUpdate = remember { mutableStateOf(false) }
    val pendingControllerRefresh = remember { mutableStateOf(false) }
    LaunchedEffect(state.geoDataState.isLoading) { syncGeoUpdateDialog(state, pendingGeoUpdate) }
    LaunchedEffect(state.controllerDiagnosticsState.isLoading) { syncControllerRefreshDialog(state, pendingControllerRefresh) }
    val open = oneArg { Handlers.call(navigate, it) }
    LazyColumn(framed(padding).padding(horizontal = 16.dp)) {
        ProxyStateTransform(
            state, ViewModelEventForwarder(open, pendingGeoUpdate, pendingControllerRefresh, 0), noArg { Handlers.call(onEditApps) },
            version, noArg { Handlers.call(onKeepAlive) },
        ).invoke(this)
        item { OverrideEditorKt.OverrideEntry(oneArg { Handlers.call(navigate, it) }) }
        item {
            // NavigationAction 25 (past the last case) opens AI+.
            for ((title, index) in listOf(R.string.v2_aiplus_entry_title to 25, R.string.v2_vnet_entry_title to 18, R.string.v2_kernel_detail_title to 19)) {
                ScreenComposables.ActionItem(null, stringResource(title), null, NavigationAction(open, index), Composers.current, 0)
            }
        }
    }
    if (pendingGeoUpdate.value) PendingDialog(state.geoDataState.statusLine) { pendingGeoUpdate.value = false }
    if (pendingControllerRefresh.value) PendingDialog(state.controllerDiagnosticsState.statusLine) { pendingControllerRefresh.value = false }
}

/** A running request's status line; it can be closed before the request ends. */
private fun PendingDialog(status: String, onClose: () -> Unit) {
    AlertDialog(
        onDismissRequest = onClose,
        confirmButton = { TextButton(onClick = onClose) { Text(stringResource(R.string.v2_common_confirm)) } },
        text = { Text(status) },
    )
}

/**
 * The per-app proxy list: the mode in force with the search, select-all, clear and the count
 * (AppsSelectPanel), then each installed app that matches the search, checked while its package
 * is in the draft (seeded once from the saved packages); Save hands the draft to [onSave].
 */
internal fun AppSelectionBody(state: MainUiState, padding: Any?, onSave: Any?) {
    val prefs = state.runtimePreferencesState
    val draft = remember { mutableStateOf<Set<String>>(emptySet()) }
    val initialized = remember { mutableStateOf(false) }
    val search = remember { mutableStateOf("") }
    initAppProxySelection(prefs, initialized, draft)
    val query = search.value.trim()
    val visible = prefs.installedApps.filterIsInstance<InstalledAppUiState>()
        .filter { query.isEmpty() || it.label.contains(query, ignoreCase = true) || it.packageName.contains(query, ignoreCase = true) }
    Column(framed(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val mode = prefs.preferences.appProxyMode
        AppsSelectPanel(mode, stringResource(proxyModeTitleRes(mode)), search, draft, visible.map { it.packageName })
        val error = prefs.appLoadError
        when {
            prefs.isLoadingApps -> ComposeScreens.AppListLoading(Composers.current, 0)
            error != null -> ComposeScreens.AppListMessage(error, Composers.current, 0)
            else -> LazyColumn(Modifier.fillMaxWidth()) { LazyItemsBuilder(visible, 0, draft).invoke(this) }
        }
        Button(onClick = { Handlers.call(onSave, draft.value) }) { Text(stringResource(R.string.v2_clash_app_picker_confirm)) }
    }
}

/**
 * Diagnostics: the controller refreshed every two seconds while shown, the health of the core, the
 * tunnel and DNS (HealthSectionContent), the controller's status and rates, and the merged log
 * (connections, traffic, core lines, the app's own lines, errors), all lines or only problems,
 * merged again each second (DiagnosticsPageNowTicker), as the app's lines are no state. The
 * page's controls (NavigationAction 2 to 8) are handled here: refresh, copy, share and clear act
 * on the log, the filters choose the lines, and running the diagnostics goes on to [navigate].
 */
internal fun DiagnosticsBody(state: MainUiState, padding: Any?, navigate: Any?) {
    val context = LocalContext.current
    val logs = remember { mutableStateListOf<ClashLogEntry>() }
    val seen = remember { LinkedHashSet<String>() }
    val cleared = remember { LinkedHashSet<String>() }
    val filter = remember { mutableStateOf(DiagnosticsLogFilter.All) }
    val snapshot = VpnRuntimeStateBus.snapshotFlow.collectAsState()
    val now = produceState(System.currentTimeMillis()) { DiagnosticsPageNowTicker(this) }
    LaunchedEffect(Unit) { DiagnosticsPageIntentLoop(this) { Handlers.call(navigate, it) } }
    val diagnostics = state.controllerDiagnosticsState
    val traffic = state.overviewState.trafficLogFeed
    val proxy = stringResource(R.string.v2_diag_route_proxy)
    val direct = stringResource(R.string.v2_diag_route_direct)
    val connection = stringResource(R.string.v2_diag_connection_log)
    val trafficLine = stringResource(R.string.v2_diag_traffic_log)
    val merge = { DiagnosticsPageLogRefresh(diagnostics, traffic, logs, seen, proxy, direct, connection, trafficLine, "-", cleared, snapshot, context) }
    LaunchedEffect(diagnostics, traffic, snapshot.value, now.value) { merge() }
    val shown = logs.filter { filter.value == DiagnosticsLogFilter.All || it.level == LogLevel.Warn || it.level == LogLevel.Error }
    val text = { shown.joinToString("\n") { ActionDispatcher(12).invoke(it) as String } }
    val onAction = oneArg { action ->
        when (action) {
            RefreshLogsIntent -> merge()
            CopyLogsIntent -> CopyToClipboardAction(i_2(context), text(), context, context.getString(R.string.v2_diag_copied)).invoke()
            ShareLogsIntent -> context.startActivity(
                Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text()), null)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
            ClearLogsIntent -> { logs.forEach { cleared.add(it.key) }; logs.clear() }
            is DiagnosticsLogFilter -> ThemeRenderer(filter, 6).invoke(action)
            else -> Handlers.call(navigate, action)
        }
    }
    val runtime = state.runtimeState
    Column(framed(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(12.dp)) {
                HealthSectionContent(
                    runtime.isCoreReady,
                    stringResource(if (runtime.isTunReady) R.string.v2_clash_runtime_started else R.string.v2_clash_runtime_stopped), runtime.isTunReady,
                    state.runtimePreferencesState.preferences.dnsEnhancedMode.name, if (runtime.isCoreReady) HealthLevel.Healthy else HealthLevel.Unavailable,
                ).invoke(this, Composers.current, 0)
            }
        }
        Text(diagnostics.statusLine, color = MaterialTheme.colorScheme.onSurfaceVariant)
        val rate = { kbps: Double? -> kbps?.let { String.format(Locale.getDefault(), "%.1f KB/s", it) } ?: "-" }
        val total = { bytes: Long? -> bytes?.let { android.text.format.Formatter.formatShortFileSize(context, it) } ?: "-" }
        ComposeScreens.StatusRow(
            stringResource(R.string.v2_diag_speed), rate(diagnostics.uploadKbps), rate(diagnostics.downloadKbps),
            stringResource(R.string.v2_clash_runtime_total_traffic), total(diagnostics.uploadTotalBytes), total(diagnostics.downloadTotalBytes), Composers.current, 0,
        )
        val controls = listOf(
            listOf(R.string.v2_diag_run to 6, R.string.v2_common_refresh to 2, R.string.v2_diag_copy to 3),
            listOf(R.string.v2_diag_share to 4, R.string.v2_diag_clear to 5, R.string.v2_diag_filter_problems to 7, R.string.v2_diag_filter_all to 8),
        )
        for (row in controls) {
            Row(Modifier.fillMaxWidth()) {
                for ((label, index) in row) TextButton(onClick = { NavigationAction(onAction, index).invoke() }) { Text(stringResource(label)) }
            }
        }
        LazyColumn(Modifier.fillMaxWidth()) { LazyItemsBuilder(shown, 1, filter.value).invoke(this) }
    }
}

/**
 * Kernel detail: two tabs over a pager, the rules (custom before the kernel's) and the core log.
 * The rules are read as the page opens and on Refresh, from the config prepared again
 * (NavigationAction 23, ReloadConfigIntent).
 */
internal fun KernelDetailBody(state: MainUiState, padding: Any?, navigate: Any?) {
    val snapshot = VpnRuntimeStateBus.snapshotFlow.collectAsState()
    val pager = rememberPagerState(0) { 2 }
    val scope = rememberCoroutineScope()
    val tint = MaterialTheme.colorScheme.primary.value
    val reload = NavigationAction(oneArg { Handlers.call(navigate, it) }, 23)
    LaunchedEffect(Unit) { reload.invoke() }
    Column(framed(padding)) {
        Row(Modifier.fillMaxWidth()) {
            // The tabs (ProxyListContent kind 0): a tap scrolls the pager to its page (ScrollToPageAction).
            val labels = listOf(stringResource(R.string.v2_kernel_tab_rules), stringResource(R.string.v2_kernel_tab_logs))
            ProxyListContent(labels, pager, d_2(scope.coroutineContext), tint, isSystemInDarkTheme(), 0).invoke(Composers.current, 0)
            TextButton(onClick = { reload.invoke() }) { Text(stringResource(R.string.v2_common_refresh)) }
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
    val toggle = object : (Any?) -> Any? {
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
