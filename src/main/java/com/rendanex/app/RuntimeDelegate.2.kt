/*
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
import com.rendanex.core.PreparedRuntime
import com.rendanex.core.RuntimeConfigBuilder
import com.rendanex.core.RuntimeSuccess
import com.rendanex.panel.PanelProfileSuccess
import com.rendanex.service.VpnControllerManager
import com.rendanex.subscription.StartReminder
import com.rendanex.subscription.StartReminderPolicy
import com.rendanex.subscription.SubscriptionParser
import com.rendanex.subscription.YamlNormalizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.io.File

internal class RuntimeDelegate(private val viewModel: MainViewModel) {
    /**
     * Returns null with no session, before isPreparing is touched. Otherwise it flags isPreparing
     * while the profile is refreshed, and the finally block clears the flag even when the 5-second
     * timeout throws out of this method. A non-success fetch keeps the old profile.
     */
    suspend fun evaluateStartReminder(): StartReminder? {
        val session = viewModel.currentState().authState.session ?: return null
        VpnControllerManager.updateRuntimeStatus { it.copy(isPreparing = true) }
        return try {
            val activeApiBase = viewModel.currentState().apiBase
            if (activeApiBase != null) {
                val profile = evaluateStartReminderFresh(activeApiBase)
                if (profile is PanelProfileSuccess) {
                    viewModel.mutableState.value = viewModel.currentState().copy(
                        authState = viewModel.currentState().authState.copy(profile = profile.value, activeApiBase = activeApiBase),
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
    ): com.rendanex.panel.PanelOperationResult<com.rendanex.panel.SubscriptionProfile> {
        // withTimeout throws TimeoutCancellationException after 5000 ms instead of returning a
        // failure result.
        return withTimeout(5_000) {
            viewModel.panelRepository.fetchProfile(activeApiBase)
        }
    }

    /**
     * Every early exit returns an empty map, and prepareBuiltinDnsForStart still hands that empty
     * map to saveMap.
     */
    private suspend fun loadBuiltinDnsServers(profileKey: String): Map<String, String> {
        if (!viewModel.settingsStore.load().builtinDns) return emptyMap()

        val currentState = viewModel.currentState()
        if (currentState.skipBuiltinDns) return emptyMap()
        // A session with exactly this device id never gets builtin DNS servers.
        if (viewModel.currentState().authState.session?.deviceId == "apihub_gateway_01") return emptyMap()

        // A missing or blank API base also yields an empty map, because the resolver needs it.
        val activeApiBase = viewModel.currentState().apiBase?.takeUnless(String::isBlank) ?: return emptyMap()
        val configBuilder = RuntimeConfigBuilder(viewModel.appContext)
        val subscriptionStore = configBuilder.subscriptionStore
        val subscriptionYaml = subscriptionStore.rawYaml(profileKey)
        val proxyNames = if (subscriptionYaml == null) {
            emptyList()
        } else {
            // The config directory is the parent folder of the stored config path. It is null when
            // the snapshot is absent or the path is blank, and prepareYaml then receives null.
            val configDir = subscriptionStore.snapshot(profileKey)
                ?.configPath
                ?.takeUnless(String::isBlank)
                ?.let { File(it).parentFile }
            // Any exception from normalising, preparing or parsing gives an empty name list, so a
            // broken subscription skips DNS resolution rather than failing the start.
            runCatching {
                val preparedYaml = configBuilder.prepareYaml(configDir, YamlNormalizer.normalize(subscriptionYaml))
                SubscriptionParser.parse(preparedYaml, emptyList())
                    ?.proxies
                    ?.keys
                    ?.toList()
                    ?: emptyList()
            }.getOrElse { emptyList() }
        }

        if (proxyNames.isEmpty()) return emptyMap()
        // The names handed to the resolver are the keys of the parsed proxies map.
        return BuiltinDnsResolver.resolve(viewModel.network.client, activeApiBase, proxyNames)
    }

    /**
     * Loading and saving both run on the IO dispatcher in sequence, so whatever
     * loadBuiltinDnsServers returns, an empty map included, is always saved.
     */
    suspend fun prepareBuiltinDnsForStart(profileKey: String) {
        val builtinDnsMapStore = BuiltinDnsMapStore(viewModel.appContext)
        val map = withContext(Dispatchers.IO) { loadBuiltinDnsServers(profileKey) }
        withContext(Dispatchers.IO) { builtinDnsMapStore.saveMap(map) }
    }

    /**
     * Fire-and-forget variant: it returns silently without a default subscription, and the prepare
     * result is not awaited or inspected here.
     */
    fun prepareRuntimeConfig() {
        if (!VpnControllerManager.subscriptionContext.value.hasDefaultSubscription) {
            return
        }
        val mode = VpnControllerManager.runtimeMode.value
        VpnControllerManager.updateRuntimeStatus {
            it.copy(isPreparing = true, statusLine = VpnControllerManager.getString(R.string.status_preparing_runtime_config))
        }
        // The controller UI state is reset to defaults before preparation starts.
        VpnControllerManager.controllerUiState.update { ControllerUiState() }
        VpnControllerManager.scope.launch { VpnControllerManager.runtimeRepository().prepare("default", mode) }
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
        val (subscriptionRefreshed, refreshError) = viewModel.subscriptionRefresher.refreshDefault()
        // It stops only when the refresh failed and also reported an error; a false result with a
        // null error carries on to preparation.
        if (!subscriptionRefreshed && refreshError != null) {
            VpnControllerManager.postEvent(
                1,
                VpnControllerManager.getString(R.string.status_runtime_config_preparation_failed),
                refreshError,
            )
            return false to refreshError
        }
        // The subscription check comes after the refresh because the refresh can change the
        // subscription context.
        if (!VpnControllerManager.subscriptionContext.value.hasDefaultSubscription) {
            VpnControllerManager.postEvent(
                1,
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
                val statusRes = if (subscriptionRefreshed && VpnControllerManager.runtimeState.value.isRunning) {
                    R.string.status_subscription_refreshed_restart_vpn
                } else {
                    R.string.status_runtime_config_prepared
                }
                // Example: if refreshed is true and the runtime is running, the restart-VPN text
                // is posted and returned; if refreshed is false, the prepared text is used.
                VpnControllerManager.postEvent(1, VpnControllerManager.getString(statusRes), null)
                true to VpnControllerManager.getString(statusRes)
            }

            is ErrorFailure2 -> {
                // The failure's error is turned into a readable message, which is both posted and
                // returned.
                val failureMessage = VpnControllerManager.describeError(prepared.error)
                VpnControllerManager.postEvent(
                    1,
                    VpnControllerManager.getString(R.string.status_runtime_config_preparation_failed),
                    failureMessage,
                )
                false to failureMessage
            }
        }
    }

    /**
     * Pending actions and the restart and reconnect flags are cleared before the stop request,
     * whether or not the runtime is running.
     */
    fun shutdownRuntime(completedStatusLine: String) {
        VpnControllerManager.resetPendingActions()
        VpnControllerManager.restartRequested = false
        VpnControllerManager.reconnectRequested = false
        if (VpnControllerManager.runtimeState.value.isRunning) {
            val context = viewModel.appContext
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
            VpnControllerManager.updateRuntimeStatus { it.copy(currentMode = normalizedTarget) }
            return
        }
        val preparedRuntime = VpnControllerManager.runtimeRepository().preparedRuntimes.current()

        // A live switch needs both a prepared runtime and a ready runtime state.
        if (preparedRuntime == null || !VpnControllerManager.runtimeState.value.isReady) {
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
        VpnControllerManager.updateRuntimeStatus { it.copy(currentMode = normalizedTarget) }
        VpnControllerManager.controllerUiState.update { ControllerUiState() }
        VpnControllerManager.controllerConnection.update { it.copy(isConnected = false, lastError = null) }
        // The job reference is stored so that later calls can see that a switch is in progress.
        VpnControllerManager.modeSwitchJob = VpnControllerManager.scope.launch {
            val switched = VpnControllerManager.runtimeRepository()
                .switchMode(preparedRuntime, normalizedTarget, targetPreferred)
            // runtimeMode changes only on success. On failure, targetRuntimeMode and
            // builtinDnsServer are put back to their values from before the switch.
            if (switched) {
                VpnControllerManager.runtimeMode.value = normalizedTarget
            } else {
                VpnControllerManager.targetRuntimeMode.value = fromMode
                VpnControllerManager.builtinDnsServer.value = previousBuiltinDnsServer
            }
            val queuedMode = VpnControllerManager.queuedMode
            VpnControllerManager.queuedMode = null
            // The queue is drained after the switch, and a queued mode equal to the just-applied
            // target is dropped.
            if (queuedMode != null && queuedMode != normalizedTarget) {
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
        val gateway = viewModel.currentState().profileState.config
        val resolvedNodeName = ProxyNameFilter.resolveNodeName(
            "GLOBAL",
            gateway.proxyGroups,
            viewModel.currentState().liveGroups.groups,
            viewModel.currentState().nodeSelections,
            gateway.proxies,
            emptyList(),
        ) ?: return
        // A blank profile key falls back to "default" for the selection store.
        val profileKey = preparedRuntime.profileKey.ifBlank { "default" }
        val targetGroupNames = linkedSetOf<String>()
        val globalGroup = ProxyNameFilter.globalGroup(gateway)
        if (globalGroup != null && resolvedNodeName in globalGroup.proxies) {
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
                    viewModel.currentState().liveGroups.groups.firstOrNull { it.name == ruleTargetGroupName }?.nodes?.map { it.name }
                        ?: gateway.proxyGroups.firstOrNull { it.name == ruleTargetGroupName }?.proxies.orEmpty()
                    ).contains(resolvedNodeName)
        ) {
            targetGroupNames.add(ruleTargetGroupName)
        }
        // Nothing is stored, and the state is left untouched, when the node belongs to neither
        // group.
        if (targetGroupNames.isEmpty()) return

        targetGroupNames.forEach { groupName ->
            viewModel.nodeSelectionStore.select(profileKey, groupName, resolvedNodeName)
        }
        // Selections are reloaded from the store so that the state matches what was just
        // persisted.
        viewModel.mutableState.value = viewModel.currentState().copy(
            nodeSelections = viewModel.nodeSelectionStore.selectionsFor(profileKey),
        )
    }

}
