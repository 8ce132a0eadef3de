/*
 * Prepares and tears down the VPN core runtime and builds read-only YAML previews for the UI.
 * Before a start, built-in DNS servers for a profile are resolved on the IO dispatcher and saved
 * as a JSON host map through the store's startWrite/finishWrite/failWrite sequence. Runtime
 * preparation and shutdown go through the shared VpnControllerManager object, which holds the
 * runtime repository, the status publisher and the state flows that this class resets or fills.
 * Previews either rebuild the runtime config with the session override lines appended, or show the
 * stored subscription text in the view model's advanced state.
 * Runs runtime work on behalf of MainViewModel: it reads the view model's state, stores and
 * network client, and drives the shared VpnControllerManager flows, scope and runtime repository.
 * One path refreshes the panel profile before the start reminder is judged. Another resolves
 * builtin DNS servers from the subscription's proxy names and saves them before start. Others
 * prepare the runtime config, either in the background or awaited with a subscription refresh, and
 * stop the runtime through a package-scoped broadcast. Live mode switches share modeSwitchJob,
 * queuedMode, targetRuntimeMode and builtinDnsServer so that one switch runs at a time and a
 * failed one is rolled back.
 */
package com.rendanex.app

import android.content.Intent
import com.rendanex.R
import com.rendanex.core.BuiltinDnsMapStore
import com.rendanex.core.BuiltinDnsResolver
import com.rendanex.core.ErrorFailure2
import com.rendanex.core.ModeSuccess
import com.rendanex.core.PreparedRuntime
import com.rendanex.core.RuntimeConfigBuilder
import com.rendanex.core.RuntimeSuccess
import com.rendanex.core.StatusFailure
import com.rendanex.auth.AuthSession
import com.rendanex.panel.PanelProfileResult
import com.rendanex.panel.PanelProfileSuccess
import com.rendanex.panel.UserProfileRepository
import com.rendanex.service.VpnControllerManager
import com.rendanex.subscription.StartReminder
import com.rendanex.subscription.StartReminderPolicy
import com.rendanex.subscription.ProxyConfigRewriter
import com.rendanex.subscription.SubscriptionParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import util.TextUtils
import java.io.File
import java.net.InetAddress
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Holds no mutable state of its own, so every method reads fresh data from the view model, the
 * store or VpnControllerManager.
 */
class RuntimeDelegate(val viewModel: MainViewModel, private val builtinDnsMapStore: BuiltinDnsMapStore) {
    constructor(viewModel: MainViewModel) : this(viewModel, BuiltinDnsMapStore(viewModel.app))

    /**
     * Returns null with no session, before isPreparing is touched. Otherwise it flags isPreparing
     * while the profile is refreshed, and the finally block clears the flag even when the 5-second
     * timeout throws out of this method. A non-success fetch keeps the old profile.
     */
    suspend fun evaluateStartReminder(): StartReminder? {
        val session = viewModel.currentState().authState.session ?: return null
        VpnControllerManager.updateRuntimeStatus { it.copy(isPreparing = true) }
        return try {
            val activeApiBase = viewModel.currentState().apiHubBase
            if (activeApiBase != null) {
                val profile = evaluateStartReminderFresh(activeApiBase, session)
                if (profile is PanelProfileSuccess) {
                    viewModel.uiState.value = viewModel.currentState().copy(
                        authState = viewModel.currentState().authState.copy(profile = profile.profile, activeApiBase = activeApiBase),
                    )
                }
            }
            StartReminderPolicy.evaluate(
                viewModel.currentState().authState.profile,
                viewModel.currentState().authState.session?.panelType ?: session.panelType,
            )
        } finally {
            VpnControllerManager.runtimeStateFlow.update { it.copy(isPreparing = false) }
        }
    }

    private suspend fun evaluateStartReminderFresh(
        activeApiBase: String,
        session: AuthSession,
    ): PanelProfileResult {
        // withTimeout throws TimeoutCancellationException after 5000 ms instead of returning a
        // failure result.
        return withTimeout(5_000) {
            UserProfileRepository().loadViaHub(viewModel.bootstrapDelegate.hubClient, activeApiBase, session)
        }
    }

    /**
     * Every early exit returns an empty map, and prepareBuiltinDnsForStart still hands that empty
     * map to saveMap.
     */
    private suspend fun loadBuiltinDnsServers(profileKey: String): Map<String, InetAddress> {
        if (!viewModel.runtimePreferencesStore.read().builtinDns) return emptyMap()

        val currentState = viewModel.currentState()
        if (!currentState.builtinDnsEnabled) return emptyMap()
        // A session with exactly this device id never gets builtin DNS servers.
        if (viewModel.currentState().authState.session?.deviceId == "apihub_gateway_01") return emptyMap()

        // A missing or blank API base also yields an empty map, because the resolver needs it.
        val activeApiBase = viewModel.currentState().apiHubBase?.takeUnless(String::isBlank) ?: return emptyMap()
        val configBuilder = RuntimeConfigBuilder(viewModel.app)
        val subscriptionStore = configBuilder.subscriptionService
        val subscriptionYaml = subscriptionStore.readConfig(profileKey)
        val proxyNames = if (subscriptionYaml == null) {
            emptyList()
        } else {
            // The config directory is the parent folder of the stored config path. It is null when
            // the snapshot is absent or the path is blank, and the build then gets an empty directory.
            val configDir = subscriptionStore.load(profileKey)
                ?.configPath
                ?.takeUnless(String::isBlank)
                ?.let { File(it).parentFile }
            // Any exception from normalising, preparing or parsing gives an empty name list, so a
            // broken subscription skips DNS resolution rather than failing the start.
            runCatching {
                val preparedYaml = configBuilder.buildYamlConfig(configDir ?: File(""), TextUtils.normalize(subscriptionYaml))
                ProxyConfigRewriter.parseConfig(preparedYaml, emptyList())
                    ?.index
                    ?.keys
                    ?.toList()
                    ?: emptyList()
            }.getOrElse { emptyList() }
        }

        if (proxyNames.isEmpty()) return emptyMap()
        // The names handed to the resolver are the server hosts of the parsed proxies.
        return BuiltinDnsResolver.resolve(viewModel.bootstrapDelegate.hubClient, activeApiBase, proxyNames) as Map<String, InetAddress>
    }

    /**
     * Serializes the resolved map as an object with "version" 1, "generatedAtMs" set to the
     * current epoch milliseconds, and "hosts" mapping each host to its textual address, so an IPv4
     * entry is stored in dotted form. A write failure calls failWrite and is not rethrown, so
     * callers never see it.
     */
    private fun com.rendanex.core.BuiltinDnsMapStore.writeBuiltinDnsMap(resolved: Map<String, InetAddress>) {
        val target = builtinDnsMapFile
        val root = JSONObject()
            .put("version", 1)
            .put("generatedAtMs", System.currentTimeMillis())
            .put("hosts", JSONObject().apply {
                resolved.forEach { (host, address) -> put(host, address.hostAddress) }
            })
        // Creates the parent directory so the first write can succeed; the safe call skips this
        // when the file has no parent.
        target.baseFile.parentFile?.mkdirs()
        val output = target.startWrite()
        try {
            output.write(root.toString().toByteArray(StandardCharsets.UTF_8))
            // Commits only after every byte has been written; if the write throws, failWrite runs
            // instead.
            target.finishWrite(output)
        } catch (failure: Throwable) {
            target.failWrite(output)
            failure.message
        }
    }

    /**
     * Never throws for a failed lookup: any error from loading becomes an empty map, and the file
     * is still written with an empty "hosts" object.
     */
    suspend fun prepareBuiltinDnsForStart(profileKey: String) {
        val resolved = withContext(Dispatchers.IO) {
            runCatching { loadBuiltinDnsServers(profileKey) }
                .getOrElse {
                    it.message
                    emptyMap()
                }
        }
        val store = builtinDnsMapStore
        withContext(Dispatchers.IO) {
            store.writeBuiltinDnsMap(resolved)
        }
    }

    /**
     * Always prepares the "default" profile for the given mode. On success, the status message
     * tells an automatic refresh apart from a manual preparation. On failure, the repository
     * message is converted into a user-facing detail line.
     */
    suspend fun prepareRuntimeConfig(currentMode: RuntimeMode, autoTriggered: Boolean) {
        when (val result = VpnControllerManager.coreRuntimeRepository.prepare("default", currentMode)) {
            is RuntimeSuccess -> {
                val message = if (autoTriggered) {
                    VpnControllerManager.appString(R.string.status_runtime_refreshed_from_latest_subscription)
                } else {
                    VpnControllerManager.appString(R.string.status_runtime_config_prepared)
                }
                VpnControllerManager.publishStatus(message, null)
            }

            is ErrorFailure2 -> {
                VpnControllerManager.publishStatus(
                    VpnControllerManager.appString(R.string.status_runtime_config_preparation_failed),
                    VpnControllerManager.toUserErrorMessage(result.message)
                )
            }
        }
    }

    /**
     * Runs both collectors as children of one scope. It returns only after both collections
     * complete, and cancelling the caller cancels both. The integer passed to RuntimeStateCollector
     * (its mode) is the only difference between the two collectors.
     */
    suspend fun observeVpnRuntime() = coroutineScope {
        launch {
            VpnControllerManager.proxyState
                .collect(RuntimeStateCollector(viewModel, 1))
        }
        launch {
            VpnControllerManager.settings
                .collect(RuntimeStateCollector(viewModel, 0))
        }
    }

    /**
     * Fire-and-forget variant: it returns silently without a default subscription, and the prepare
     * result is not inspected here; once it is done, the status falls back to the prepared or
     * not-prepared text and the runtime is no longer busy, so the start switch takes input again.
     */
    fun prepareRuntimeConfig() {
        if (!VpnControllerManager.subscriptionContext.value.hasConfig) {
            return
        }
        val mode = VpnControllerManager.runtimeMode.value
        VpnControllerManager.updateRuntimeStatus {
            it.copy(isPreparing = true, statusLine = VpnControllerManager.getString(R.string.status_preparing_runtime_config))
        }
        // The controller UI state is reset to defaults before preparation starts.
        VpnControllerManager.controllerUiState.update { ControllerUiState() }
        VpnControllerManager.scope.launch {
            VpnControllerManager.runtimeRepository().prepare("default", mode)
            VpnControllerManager.updateStatus(togglePending = false)
        }
    }

    /**
     * Awaited variant returning a success flag and a message. The default subscription is
     * refreshed first, then the runtime is prepared for the current mode.
     */
    suspend fun prepareRuntimeConfigAndReturn(): Pair<Boolean, String?> {
        VpnControllerManager.runtimeStateFlow.update {
            it.copy(
                isPreparing = true,
                statusLine = VpnControllerManager.getString(R.string.status_refreshing_profile_subscription),
                errorMessage = null,
            )
        }
        val (subscriptionRefreshed, refreshError) = viewModel.overviewDelegate.refreshSubscriptionViaHub()
        // It stops only when the refresh failed and also reported an error; a false result with a
        // null error carries on to preparation.
        if (!subscriptionRefreshed && refreshError != null) {
            VpnControllerManager.publishStatus(
                VpnControllerManager.getString(R.string.status_runtime_config_preparation_failed),
                refreshError,
            )
            return false to refreshError
        }
        // The subscription check comes after the refresh because the refresh can change the
        // subscription context.
        if (!VpnControllerManager.subscriptionContext.value.hasConfig) {
            VpnControllerManager.publishStatus(
                VpnControllerManager.getString(R.string.status_subscription_required_before_runtime_preparation),
                VpnControllerManager.getString(R.string.error_default_subscription_missing),
            )
            // The returned message is the status text, while the posted event carries the
            // missing-subscription error as its detail.
            return false to
                    VpnControllerManager.getString(R.string.status_subscription_required_before_runtime_preparation)
        }
        val mode = VpnControllerManager.runtimeMode.value
        VpnControllerManager.runtimeStateFlow.update {
            it.copy(
                isPreparing = true,
                statusLine = VpnControllerManager.getString(R.string.status_preparing_runtime_config),
                errorMessage = null,
            )
        }
        VpnControllerManager.controllerUiState.update { ControllerUiState() }
        val prepared = VpnControllerManager.runtimeRepository().prepare("default", mode)
        return when (prepared) {
            is RuntimeSuccess -> {
                // A refresh while the VPN is running only takes effect after a restart.
                val statusRes = if (subscriptionRefreshed && VpnControllerManager.runtimeStateFlow.value.isServiceActive) {
                    R.string.status_subscription_refreshed_restart_vpn
                } else {
                    R.string.status_runtime_config_prepared
                }
                // Example: if refreshed is true and the runtime is running, the restart-VPN text
                // is posted and returned; if refreshed is false, the prepared text is used.
                VpnControllerManager.publishStatus(VpnControllerManager.getString(statusRes), null)
                true to VpnControllerManager.getString(statusRes)
            }

            is ErrorFailure2 -> {
                // The failure's error is turned into a readable message, which is both posted and
                // returned.
                val failureMessage = VpnControllerManager.toUserErrorMessage(prepared.message)
                VpnControllerManager.publishStatus(
                    VpnControllerManager.getString(R.string.status_runtime_config_preparation_failed),
                    failureMessage,
                )
                false to failureMessage
            }
            else -> false to VpnControllerManager.getString(R.string.status_runtime_config_preparation_failed)
        }
    }

    /**
     * Pending actions and the restart and reconnect flags are cleared before the stop request,
     * whether or not the runtime is running.
     */
    fun shutdownRuntime(completedStatusLine: String) {
        VpnControllerManager.resetPendingActions()
        VpnControllerManager.startRequested = false
        VpnControllerManager.serviceStartRequested = false
        if (VpnControllerManager.runtimeStateFlow.value.isServiceActive) {
            val context = viewModel.app
            // setPackage limits the broadcast to receivers in this app's own package.
            context.sendBroadcast(
                Intent("com.rendanex.runtime.ACTION_RUNTIME_REQUEST_STOP").setPackage(context.packageName),
            )
            VpnControllerManager.runtimeStateFlow.update {
                it.copy(isPreparing = false, statusLine = completedStatusLine, errorMessage = null)
            }
            return
        }
        // When nothing is running, only the status is reset, through a coroutine on the manager's
        // scope.
        VpnControllerManager.scope.launch {
            VpnControllerManager.runtimeStateFlow.update {
                it.copy(isPreparing = false, statusLine = completedStatusLine, errorMessage = null)
            }
        }
    }

    fun switchLiveRuntimeMode(mode: RuntimeMode) {
        val normalizedTarget = VpnControllerManager.normalizeMode(mode)
        // The DNS server is computed before the busy check, so a queued request also records its
        // own server.
        val requestedBuiltinDnsServer = RuntimeSwitcher.builtinDnsServerFor(viewModel.runtimeSwitcher, normalizedTarget)
        // Only one live switch runs at a time; a request arriving meanwhile is queued.
        if (VpnControllerManager.modeSwitchJob?.isActive == true) {
            // Only the latest request is kept: a newer one overwrites queuedMode, and the target
            // flows show it at once.
            VpnControllerManager.queuedMode = normalizedTarget
            VpnControllerManager.targetRuntimeMode.value = normalizedTarget
            VpnControllerManager.builtinDnsServer.value = requestedBuiltinDnsServer
            VpnControllerManager.updateRuntimeStatus { it.copy(modeLabel = VpnControllerManager.modeLabel(normalizedTarget)) }
            return
        }
        val preparedRuntime = VpnControllerManager.runtimeRepository().preparedRuntimeStore.load()

        // A live switch needs both a prepared runtime and a ready runtime state.
        if (preparedRuntime == null || !VpnControllerManager.settings.value.isCoreReady) {
            VpnControllerManager.updateRuntimeStatus {
                it.copy(statusLine = VpnControllerManager.getString(R.string.status_start_runtime_before_changing_mode))
            }
            return
        }
        val fromMode = VpnControllerManager.normalizeMode(VpnControllerManager.runtimeMode.value)
        val previousBuiltinDnsServer = VpnControllerManager.builtinDnsServer.value
        // The rule-mode preferred node is only looked up for a RULE to GLOBAL switch, and it takes
        // precedence as the global target.
        val rememberedRulePreferred = if (
            fromMode == RuntimeMode.RULE &&
            normalizedTarget == RuntimeMode.GLOBAL
        ) {
            viewModel.runtimeSwitcher.rememberedRulePreferredNode(preparedRuntime.profileKey)
        } else {
            null
        }
        if (fromMode == RuntimeMode.GLOBAL && normalizedTarget == RuntimeMode.RULE) {
            // Going from GLOBAL back to RULE first copies the node chosen in GLOBAL into the
            // matching groups.
            applyLiveGlobalSelection(preparedRuntime)
        }
        val targetPreferred = if (normalizedTarget == RuntimeMode.GLOBAL) {
            rememberedRulePreferred ?: viewModel.runtimeSwitcher.globalPreferredNode(preparedRuntime.profileKey)
        } else {
            null
        }
        // GLOBAL with no preferred node aborts before any flow is changed.
        if (normalizedTarget == RuntimeMode.GLOBAL && targetPreferred == null) {
            VpnControllerManager.updateRuntimeStatus {
                it.copy(statusLine = VpnControllerManager.getString(R.string.status_select_global_node_before_enabling))
            }
            return
        }
        VpnControllerManager.targetRuntimeMode.value = normalizedTarget
        VpnControllerManager.builtinDnsServer.value = requestedBuiltinDnsServer
        VpnControllerManager.updateRuntimeStatus { it.copy(modeLabel = VpnControllerManager.modeLabel(normalizedTarget)) }
        VpnControllerManager.controllerUiState.update { ControllerUiState() }
        VpnControllerManager.controllerConnection.update { it.copy(isConnected = false, lastError = null) }
        // The job reference is stored so that later calls can see that a switch is in progress.
        VpnControllerManager.modeSwitchJob = VpnControllerManager.scope.launch {
            val switched = VpnControllerManager.runtimeRepository()
                .switchMode(preparedRuntime, normalizedTarget, targetPreferred)
            // runtimeMode changes only on success. On failure, the reason is shown, and
            // targetRuntimeMode and builtinDnsServer are put back to their values from before the
            // switch.
            if (switched is ModeSuccess) {
                VpnControllerManager.runtimeMode.value = switched.mode
            } else {
                VpnControllerManager.updateRuntimeStatus { it.copy(errorMessage = (switched as StatusFailure).message) }
                VpnControllerManager.targetRuntimeMode.value = fromMode
                VpnControllerManager.builtinDnsServer.value = previousBuiltinDnsServer
            }
            val queuedMode = VpnControllerManager.queuedMode
            VpnControllerManager.queuedMode = null
            // The queue is drained after the switch, and a queued mode equal to the just-applied
            // target is dropped.
            if (queuedMode != null && queuedMode != normalizedTarget) {
                VpnControllerManager.modeSwitchJob = null
                switchLiveRuntimeMode(queuedMode)
            }
        }
    }

    /**
     * Resolves the node chosen for GLOBAL and stores it as the selection of each group that
     * contains it. Example: with resolved node A, a global group listing A and a rule target group
     * whose nodes are [A, B], A is selected in both. The linked set keeps the order and adds a
     * name only once if both groups share it.
     */
    private fun applyLiveGlobalSelection(preparedRuntime: PreparedRuntime) {
        val gateway = viewModel.currentState().overviewState.subscription
        val liveGroups = VpnControllerManager.proxyState.value.groups
        val resolvedNodeName = resolveSelectedLeaf(
            "GLOBAL",
            gateway.preparedProxyGroups,
            liveGroups,
            viewModel.currentState().savedGroupSelections,
            gateway.concreteProxyNames,
            emptyList(),
        ) ?: return
        // A blank profile key falls back to "default" for the selection store.
        val profileKey = preparedRuntime.profileKey.ifBlank { "default" }
        val targetGroupNames = linkedSetOf<String>()
        val globalGroup = gateway.preparedProxyGroups.firstOrNull { it.name.equals("GLOBAL", ignoreCase = true) }
        if (globalGroup != null && resolvedNodeName in globalGroup.options) {
            globalGroup.name.takeUnless(String::isBlank)?.let(targetGroupNames::add)
        }
        val ruleTargetGroupName = RuntimeSwitcher.ruleTargetGroupName(
            viewModel.runtimeSwitcher,
            gateway,
            RuntimeMode.RULE,
        )
        if (
            ruleTargetGroupName != null &&
            (
                    liveGroups.firstOrNull { it.name == ruleTargetGroupName }?.options?.map { it.name }
                        ?: gateway.preparedProxyGroups.firstOrNull { it.name == ruleTargetGroupName }?.options.orEmpty()
                    ).contains(resolvedNodeName)
        ) {
            targetGroupNames.add(ruleTargetGroupName)
        }
        // Nothing is stored, and the state is left untouched, when the node belongs to neither
        // group.
        if (targetGroupNames.isEmpty()) return

        targetGroupNames.forEach { groupName ->
            viewModel.selectionStore.putSelection(profileKey, groupName, resolvedNodeName)
        }
        // Selections are reloaded from the store so that the state matches what was just
        // persisted.
        viewModel.uiState.value = viewModel.currentState().copy(
            savedGroupSelections = viewModel.selectionStore.loadSelections(profileKey),
        )
    }

    /**
     * Drops the prepared runtime first, then publishes the status line. Finally it resets the
     * preview, controller and diagnostics states to their default instances, so stale data from
     * the old session is not shown.
     */
    // Same parameters as the broadcast shutdownRuntime above, so it stands under its own name.
    suspend fun clearRuntime(statusLine: String) {
        VpnControllerManager.coreRuntimeRepository.clearPreparedRuntime()
        VpnControllerManager.publishStatus(statusLine, null)
        VpnControllerManager.uiState.update { RuntimeYamlPreviewUiState() }
        VpnControllerManager.coreState.update { ControllerUiState() }
        VpnControllerManager.runtimeState.update { ControllerDiagnosticsUiState() }
    }

    /**
     * Reads the runtime config file off the main thread. A null result gives an error-only
     * preview; otherwise the base text is followed by the override lines.
     */
    suspend fun toggleRuntimeYamlPreview(runtime: PreparedRuntime) {
        val content = withContext(Dispatchers.IO) {
            VpnControllerManager.coreRuntimeRepository.readConfig(runtime.runtimeConfigPath)
        }
        VpnControllerManager.uiState.update {
            if (content == null) {
                RuntimeYamlPreviewUiState(
                    errorMessage = VpnControllerManager.appString(R.string.error_runtime_yaml_not_available),
                )
            } else {
                // The settings are loaded inside the update lambda, so this load runs again if
                // update retries after a concurrent change.
                val settings = viewModel.runtimePreferencesStore.read()
                val applicationId = viewModel.app.packageName
                val effectivePackageNames = when (settings.appProxyMode) {
                    AppProxyMode.AllApps -> emptyList()
                    // The app's own package is always added to an allow list. For example, with
                    // selected [" b ", "a", "", "a"] and application id "c", trimming, dropping
                    // blanks, removing duplicates and sorting gives [a, b, c].
                    AppProxyMode.AllowList -> (settings.selectedPackages + applicationId)
                        .asSequence()
                        .map(String::trim)
                        .filter(String::isNotBlank)
                        .distinct()
                        .sorted()
                        .toList()
                    // The app's own package is removed from a deny list, so it is never excluded.
                    // For example, [" c", "b"] with id "c" gives [b].
                    AppProxyMode.DenyList -> settings.selectedPackages
                        .asSequence()
                        .map(String::trim)
                        .filter(String::isNotBlank)
                        .filterNot { packageName -> packageName == applicationId }
                        .distinct()
                        .sorted()
                        .toList()
                }
                val overrides = buildString {
                    appendLine("# Base config file loaded by libninja_core.so")
                    appendLine(content.trimEnd())
                    appendLine()
                    appendLine("# Native session override applied at load time")
                    // Lowercases with Locale.ROOT so the mode name does not change with the device
                    // language.
                    appendLine("mode: ${runtime.mode.name.lowercase(Locale.ROOT)}")
                    appendLine("allow-lan: false  # LAN sharing uses an explicit listener instead")
                    if (settings.allowLanAccess) {
                        appendLine("listeners:")
                        appendLine(
                            "  - {name: ninja-local-mixed, type: mixed, listen: 0.0.0.0, port: ${runtime.mixedPort}}"
                        )
                    }
                    appendLine("ipv6: false")
                    appendLine("geodata-mode: true")

                    // A dns block is written when the enhanced mode is not Keep or when hijack is
                    // on. With Keep plus hijack, it holds only "enable: true".
                    if (settings.dnsEnhancedMode != DnsEnhancedMode.Keep || settings.dnsHijackEnabled) {
                        appendLine("dns:")
                        appendLine("  enable: true")
                        when (settings.dnsEnhancedMode) {
                            DnsEnhancedMode.Keep -> Unit
                            DnsEnhancedMode.RedirHost -> appendLine("  enhanced-mode: redir-host")
                            DnsEnhancedMode.FakeIp -> {
                                appendLine("  enhanced-mode: fake-ip")
                                appendLine("  fake-ip-range: 28.0.0.0/8")
                            }
                        }
                    }
                    // The tun header is written whenever any of the three conditions holds. With
                    // DenyList, an empty selection and both flags off, it appears with no entries
                    // under it.
                    if (
                        settings.dnsHijackEnabled ||
                        settings.strictRouteEnabled ||
                        settings.appProxyMode != AppProxyMode.AllApps
                    ) {
                        appendLine("tun:")
                        if (settings.dnsHijackEnabled) {
                            appendLine("  dns-hijack:")
                            appendLine("    - any:53")
                            appendLine("    - tcp://any:53")
                        }
                        if (settings.strictRouteEnabled) {
                            appendLine("  strict-route: true")
                        }
                        when (settings.appProxyMode) {
                            AppProxyMode.AllApps -> Unit
                            AppProxyMode.AllowList -> if (effectivePackageNames.isNotEmpty()) {
                                appendLine("  include-package:")
                                effectivePackageNames.forEach { packageName ->
                                    appendLine("    - $packageName")
                                }
                            }
                            AppProxyMode.DenyList -> if (effectivePackageNames.isNotEmpty()) {
                                appendLine("  exclude-package:")
                                effectivePackageNames.forEach { packageName ->
                                    appendLine("    - $packageName")
                                }
                            }
                        }
                    }
                    // The profile section applies only to fake-ip mode, so storeFakeIp is ignored
                    // under Keep or RedirHost.
                    if (settings.dnsEnhancedMode == DnsEnhancedMode.FakeIp && settings.storeFakeIp) {
                        appendLine("profile:")
                        appendLine("  store-fake-ip: true")
                    }
                }

                RuntimeYamlPreviewUiState(content = overrides)
            }
        }
    }

    /**
     * Reads the stored subscription text for the profile on the IO dispatcher. A missing file
     * becomes an error preview built by the controller delegate.
     */
    suspend fun toggleSubscriptionYamlPreview(profileKey: String) {
        val content = withContext(Dispatchers.IO) {
            viewModel.localCacheStore.readConfig(profileKey)
        }
        val snapshot = viewModel.currentState()
        val preview = if (content != null) {
            viewModel.controllerDelegate.yamlPreviewState(content = content)
        } else {
            viewModel.controllerDelegate.yamlPreviewState(
                errorMessage = viewModel.string(R.string.error_subscription_yaml_not_available)
            )
        }
        // Replaces the whole UI state, changing only the subscription preview inside the overview
        // and keeping every other field from the snapshot.
        viewModel.uiState.value = snapshot.copy(
            overviewState = snapshot.overviewState.copy(subscriptionYamlPreview = preview)
        )
    }

}
