/*
 * Runs proxy delay tests, controller diagnostics refreshes and selector refreshes for the main
 * view model, and writes results into shared state held by VpnControllerManager. A group test
 * first asks the runtime to measure the whole group. If that gives nothing usable, it probes each
 * proxy on its own through queryControllerProxyDelay, which tries several URLs within a six-second
 * budget and retries each failed probe through tryRuntimeProxyDelayFallback. Diagnostics and
 * selector refreshes read the current runtime and controller status, stop early when either is
 * unavailable, and hand UI work to the main thread through runOnMain or postOnMain.
 */
package com.rendanex.app

import android.os.SystemClock
import android.util.Log
import com.rendanex.R
import com.rendanex.core.ErrorResult
import com.rendanex.core.ControlFailure
import com.rendanex.core.ControlSuccess
import com.rendanex.core.FailureMessage
import com.rendanex.core.GroupDelaySuccess
import com.rendanex.core.MessageFailure
import com.rendanex.core.PreparedRuntime
import com.rendanex.core.ProxyDelayOutcome
import com.rendanex.core.ProxyDelaySuccess
import com.rendanex.service.VpnControllerManager
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Instance methods read the profile and diagnosticsBase from viewModel. The companion helpers take
 * the delegate as an explicit argument, so they can run from any coroutine.
 */
class ControllerDelegate(@JvmField val viewModel: MainViewModel) {

    var pending = false

    /**
     * The split-out delay tests call these companion helpers on the delegate itself.
     */
    fun warmUpService() = warmUpService(this)

    fun measureTcpConnectMs(host: String, port: Int): Int? = Companion.measureTcpConnectMs(host, port)

    fun setGroupSelected(key: String, message: String?, errorMessage: String?, isLoading: Boolean) =
        setDelayTesting(key, message, errorMessage, isLoading)

    /**
     * An open YAML preview showing either the text or the reason there is none.
     */
    fun yamlPreviewState(content: String? = null, errorMessage: String? = null) =
        SubscriptionYamlPreviewUiState(isVisible = true, isLoading = false, content = content, errorMessage = errorMessage)

    companion object {
        fun warmUpService(delegate: ControllerDelegate) {
            // Referencing the manager object is enough to initialize it.
            VpnControllerManager
        }

        /**
         * Returns a result instead of writing state; the group delay sweep that
         * testControllerGroupDelay starts posts it. The runtime's group-wide measurement is
         * preferred, and per-proxy probing runs only when that measurement fails or covers none of
         * the requested names.
         */
        suspend fun queryControllerGroupDelay(
            delegate: ControllerDelegate,
            runtime: PreparedRuntime,
            groupName: String,
            proxyNames: Set<String>,
        ): ErrorResult {
            // Built-in outbounds are dropped. The linked set keeps the caller's order, so probes
            // and resolvedDelays follow that order.
            val filteredNames = proxyNames.filterNotTo(linkedSetOf()) { isBuiltinOutbound(it) }
            if (filteredNames.isEmpty()) return MessageFailure(
                VpnControllerManager.appString(R.string.error_start_runtime_load_selectors_first)
            )
            // Only the requested names are kept from the runtime's answer. For example, {A:120,
            // X:80} with names {A, B} returns {A:120}. An answer of only {X:80} filters to empty
            // and falls through to per-proxy probing, as a MessageFailure does.
            when (val runtimeGroupOutcome = withContext(Dispatchers.IO) { runtime.measureGroupDelays(groupName) }) {
                is GroupDelaySuccess -> {
                    val filteredDelays = runtimeGroupOutcome.delays.filterKeys { it in filteredNames }
                    if (filteredDelays.isNotEmpty()) return GroupDelaySuccess(
                        groupName,
                        runtimeGroupOutcome.message,
                        filteredDelays
                    )
                }

                is MessageFailure -> Unit
            }

            // Probe each proxy on its own, at most four at a time.
            val semaphore = Semaphore(4)
            // coroutineScope waits for every child. An exception thrown by one probe cancels the
            // others and propagates out of this call.
            val outcomes = coroutineScope {
                filteredNames.map { proxyName ->
                    async {
                        semaphore.withPermit {
                            proxyName to delegate.queryControllerProxyDelay(runtime, groupName, proxyName)
                        }
                    }
                }.awaitAll()
            }
            // Successes are kept in probe order. Failure messages are only used when nothing
            // succeeded.
            val resolvedDelays = linkedMapOf<String, Int>()
            val failureMessages = mutableListOf<String>()
            outcomes.forEach { (proxyName, result) ->
                when (result) {
                    is ProxyDelaySuccess -> resolvedDelays[proxyName] = result.delayMs
                    is FailureMessage -> failureMessages += result.message
                }
            }
            // A partial result counts as success: only the proxies that answered are returned and
            // the failures are dropped. With no success at all, the first failure message is
            // reported, or the timeout label if there were no failures.
            if (resolvedDelays.isEmpty()) {
                return MessageFailure(
                    failureMessages.firstOrNull() ?: VpnControllerManager.appString(R.string.delay_label_timeout)
                )
            }
            return GroupDelaySuccess(
                groupName,
                "Delay test finished for group '$groupName'.",
                resolvedDelays
            )
        }

        /**
         * Any message containing "timeout" in any letter case is replaced by the localized timeout
         * label, so all timeouts read the same in the UI. Other failures pass through unchanged.
         */
        fun tryTimeoutNormalize(outcome: FailureMessage): FailureMessage =
            if (outcome.message.contains("timeout", ignoreCase = true))
                FailureMessage(VpnControllerManager.appString(R.string.delay_label_timeout)) else outcome

        fun postGroupUpdate(
            delegate: ControllerDelegate,
            group: String,
            message: String?,
            loadingMessage: String,
            errorFallback: String?,
            combined: Map<String, Int?>,
            expandedGroups: Set<String>,
        ) {
            // With no expanded groups there is nothing to redraw, so no GroupSelectionUpdater is
            // scheduled.
            if (expandedGroups.isEmpty()) return
            VpnControllerManager.runOnMain(
                GroupSelectionUpdater(
                    delegate,
                    loadingMessage,
                    errorFallback,
                    message,
                    group,
                    combined,
                    expandedGroups,
                )
            )
        }

        /**
         * Times one TCP connect with a 5-second connect timeout, using the monotonic
         * elapsedRealtime clock. Any exception, such as an unresolvable host, a refused connection
         * or a timeout, yields null instead of a number.
         */
        fun measureTcpConnectMs(host: String, port: Int): Int? {
            return runCatching {
                Socket().use { socket ->
                    val startedAt = SystemClock.elapsedRealtime()
                    socket.connect(InetSocketAddress(host, port), 5000)
                    (SystemClock.elapsedRealtime() - startedAt).toInt().coerceAtLeast(0)
                }
            }.getOrNull()
        }

        /**
         * MutableStateFlow.update retries the lambda if another writer got in first, so the set is
         * copied from the latest state each time. isDelayTesting is true while any key remains. A
         * null message keeps the old status, but errorMessage is always overwritten, so passing
         * null clears it.
         */
        fun setDelayTesting(key: String, message: String?, errorMessage: String?, testing: Boolean) {
            VpnControllerManager.updateCoreState {
                val testingKeys = activeDelayTargets.toMutableSet()
                if (testing) testingKeys.add(key) else testingKeys.remove(key)
                copy(
                    isDelayTesting = testingKeys.isNotEmpty(),
                    activeDelayTargets = testingKeys,
                    statusLine = message ?: statusLine,
                    errorMessage = errorMessage,
                )
            }
        }

        /**
         * Returns a new list. Groups that lack the proxy are reused as they are, and transform is
         * applied to every entry with a matching name, including duplicates within one group.
         */
        @JvmStatic
        fun mapMatchingProxies(
            groups: List<ControllerProxyGroupUiState>,
            proxyName: String,
            transform: (ControllerProxyOptionUiState) -> Any?,
        ): ArrayList<ControllerProxyGroupUiState> =
            groups.mapTo(ArrayList<ControllerProxyGroupUiState>(groups.size)) { group ->
                if (group.options.any { it.name == proxyName }) {
                    group.copy(options = group.options.map { if (it.name == proxyName) transform(it) as ControllerProxyOptionUiState else it })
                } else {
                    group
                }
            }
    }

    suspend fun queryControllerProxyDelay(
        runtime: PreparedRuntime,
        groupName: String,
        proxyName: String
    ): ProxyDelayOutcome {
        // This key is used both for the lastUrl memory and in log lines.
        val key = "$groupName::$proxyName"
        val startedAtMs = SystemClock.elapsedRealtime()
        // An empty configured list is replaced by a single default URL. Duplicates are removed so
        // no URL is probed twice.
        var testUrls = MainViewModel.CONNECTIVITY_PROBE_URLS.ifEmpty { listOf("https://www.gstatic.com/generate_204") }
            .distinct()
        if (testUrls.size != 1) {
            // Rotate the probe URLs per target to spread the load; the last URL that worked goes first.
            val offset = ("$groupName:$proxyName".hashCode() and 0x7fffffff) % testUrls.size
            // Example: with URLs [u0, u1, u2] and offset 2, the rotation is [u2, u0, u1]. If
            // lastUrl holds u0, the final order is [u0, u2, u1].
            val rotated = testUrls.drop(offset) + testUrls.take(offset)
            val preferredUrl = VpnControllerManager.lastUrl[key]
            testUrls = buildList {
                // A remembered URL is used only if it is still among the configured URLs.
                if (preferredUrl != null && testUrls.contains(preferredUrl)) add(preferredUrl)
                for (url in rotated) {
                    if (!contains(url)) add(url)
                }
            }
        }
        var lastFailure: FailureMessage? = null
        for (testUrl in testUrls) {
            // All URLs share a 6-second budget. The first probe gets 6000 ms remaining and 5000 ms
            // for the runtime. If it took 4000 ms, the next probe gets 2000 ms for both values; if
            // it took 4800 ms, only 1200 ms remain and the loop stops.
            val remainingBudgetMs = 6_000L - (SystemClock.elapsedRealtime() - startedAtMs)
            if (remainingBudgetMs < 1_500L) break
            val perProbeBudgetMs = minOf(5_000L, remainingBudgetMs).toInt()
            // The coroutine timeout uses the full remaining budget, while the runtime is told the
            // smaller per-probe budget. A null result therefore means the runtime overran the
            // whole remaining budget.
            val primaryOutcome = withTimeoutOrNull(remainingBudgetMs) {
                queryProxyDelayPrimaryOutcome(
                    runtime,
                    groupName,
                    proxyName,
                    testUrl,
                    perProbeBudgetMs
                )
            }
            // The primary failure is normalized before the fallback, because the fallback returns
            // it unchanged when it finds no group to retry.
            val outcome = if (primaryOutcome is FailureMessage) {
                tryRuntimeProxyDelayFallback(
                    runtime,
                    groupName,
                    proxyName,
                    testUrl,
                    perProbeBudgetMs,
                    tryTimeoutNormalize(primaryOutcome)
                )
            } else {
                primaryOutcome
            }
            when (outcome) {
                is ProxyDelaySuccess -> {
                    // Remembers the URL that worked so the next test of this proxy tries it first.
                    VpnControllerManager.lastUrl[key] = testUrl
                    return outcome
                }

                is FailureMessage -> {
                    // Normalized again so every stored failure uses the same timeout wording,
                    // whichever path produced it.
                    val failure = tryTimeoutNormalize(outcome)
                    lastFailure = failure
                    Log.w(
                        "DelayTest",
                        "queryControllerProxyDelay failure target=$key url=$testUrl message=${failure.message}"
                    )
                }

                null -> {
                    lastFailure = FailureMessage(VpnControllerManager.appString(R.string.delay_label_timeout))
                    Log.w(
                        "DelayTest",
                        "queryControllerProxyDelay timeout target=$key url=$testUrl remainingBudgetMs=$remainingBudgetMs"
                    )
                }
            }
        }
        // The loop always runs at least one probe, because the URL list is never empty and the
        // first probe has the full budget. So lastFailure holds the message from the last URL
        // tried.
        val finalMessage = lastFailure?.message ?: VpnControllerManager.appString(R.string.delay_label_timeout)
        Log.w("DelayTest", "queryControllerProxyDelay exhausted target=$key finalMessage=$finalMessage")
        return lastFailure ?: FailureMessage(VpnControllerManager.appString(R.string.delay_label_timeout))
    }

    /**
     * Returns true only when diagnostics were fetched successfully. When the runtime, the
     * controller flag or the URL is missing, a non-forced call writes an explanatory state and a
     * forced call returns false without touching state.
     */
    suspend fun refreshControllerDiagnostics(force: Boolean, autoEnable: Boolean): Boolean {
        val runtime = VpnControllerManager.coreRuntimeRepository.preparedRuntimeStore.load()
        val controllerStatus = VpnControllerManager.settings
        val controllerUrl = controllerStatus.value.controllerAddress
        if (runtime == null || !controllerStatus.value.isCoreReady || controllerUrl.isNullOrBlank()) {
            if (!force) {
                // The "not exposed" text applies when the runtime is up and the controller is
                // enabled but there is no URL. Every other missing piece gets the generic
                // unavailable text.
                val message =
                    if (runtime != null && controllerStatus.value.isCoreReady) VpnControllerManager.appString(R.string.status_controller_diagnostics_local_controller_not_exposed)
                    else VpnControllerManager.appString(R.string.status_controller_diagnostics_unavailable)
                VpnControllerManager.mutableDiagnosticsState.update {
                    ControllerDiagnosticsUiState(statusLine = message)
                }
            }
            return false
        }
        // Returns false instead of starting a second fetch while one is still marked as
        // refreshing.
        if (VpnControllerManager.diagnosticsState.value.isLoading) return false
        // The auto-enable action is queued on the main thread before the network call, so it does
        // not wait for the fetch to finish.
        if (autoEnable) VpnControllerManager.postOnMain(ControllerDiagnosticsAction(force, this))
        val outcome = withContext(Dispatchers.IO) { refreshControllerDiagnosticsOutcome(runtime, controllerUrl) }
        return when (outcome) {
            is ControlSuccess -> {
                VpnControllerManager.postOnMain(ControllerStatusAction(this, 1, outcome))
                true
            }

            is ControlFailure -> {
                // Root-locale lowercasing makes the substring checks independent of the device
                // language.
                val lowerMessage = outcome.message.lowercase(Locale.ROOT)
                // A refused connection to a local controller means it is gone, so stop tracking it.
                if (controllerUrl.startsWith("127.0.0.1") && (lowerMessage.contains("econnrefused")
                            || lowerMessage.contains("connection refused")
                            || lowerMessage.contains("failed to connect to /127.0.0.1"))
                ) {
                    // The tracked job is cancelled before its reference and key are cleared, so a
                    // later start cannot find stale ones.
                    VpnControllerManager.localControllerJob?.cancel()
                    VpnControllerManager.localControllerJob = null
                    VpnControllerManager.localControllerKey = null
                    VpnControllerManager.postOnMain(ControllerStateErrorAction(this, 0))
                } else {
                    VpnControllerManager.postOnMain(ControllerStatusAction(this, 2, outcome))
                }
                false
            }

            else -> false
        }
    }

    /**
     * Controller state is read once before launching, so the background sync works on the same
     * groups, proxies and testing keys that the main-thread starter received. Automatic delay
     * tests run only if groups are already loaded.
     */
    fun refreshControllerSelectors(silent: Boolean = false, testDelays: Boolean = false) {
        val runtime = VpnControllerManager.coreRuntimeRepository.preparedRuntimeStore.load()
        if (runtime != null && VpnControllerManager.settings.value.isCoreReady) {
            val controllerState = VpnControllerManager.proxyState.value
            val autoTestDelays = testDelays && controllerState.groups.isNotEmpty()
            val testingKeys = controllerState.activeDelayTargets
            val groups = controllerState.groups
            val proxies = controllerState.proxyDelayStateByName
            val activeProxies = proxies.filterValues { it.isDelayTestRunning }
            VpnControllerManager.runOnMain(
                StatusUpdater(testingKeys, runtime, autoTestDelays, null, silent, this)
            )
            VpnControllerManager.scope.launch {
                runtime.syncControllerSelectors(this@ControllerDelegate, groups, proxies, activeProxies, testingKeys)
            }
            return
        }
        // With no runtime or a disabled controller, the status notice is shown only when the
        // caller did not ask for a silent refresh.
        if (!silent) VpnControllerManager.runOnMain(ControllerStateErrorAction(this, 1))
    }

    /**
     * A blank name or "__ALL__" lists every non-built-in outbound tag from the profile. Otherwise
     * the names come from the loaded selector group, and an unknown group yields an empty list.
     */
    fun getGroupProxyNames(groupName: String): List<String> {
        val outbounds = viewModel.currentState().overviewState.subscription.concreteProxyNames
        if (groupName.isBlank() || groupName == "__ALL__") return outbounds.filter {
            !isBuiltinOutbound(
                it
            )
        }.distinct()
        val controllerState = VpnControllerManager.proxyState.value
        return controllerState.groups.firstOrNull { it.name == groupName }?.options?.map { it.name }
            ?.filter { !isBuiltinOutbound(it) }?.distinct().orEmpty()
    }

    fun testControllerGroupDelay(groupName: String) {
        val controllerState = VpnControllerManager.proxyState.value
        // Skips the request while either the all-groups test or this group's test is marked as
        // running, so the same group is never probed twice at once.
        if (controllerState.activeDelayTargets.contains("all-groups") || controllerState.activeDelayTargets.contains("group:$groupName")) return
        val runtime = VpnControllerManager.coreRuntimeRepository.preparedRuntimeStore.load()
        val proxyNames = getGroupProxyNames(groupName)
        val blocked = runtime == null || !VpnControllerManager.settings.value.isCoreReady ||
                controllerState.isLoading || VpnControllerManager.isBusy()
        // When the request is blocked, or the group has no testable proxies,
        // ControllerDiagnosticsAction is posted with the blocked flag so the UI can react.
        if (!blocked && runtime != null && proxyNames.isNotEmpty()) {
            VpnControllerManager.scope.launch {
                testControllerGroupDelayTask(groupName, proxyNames, runtime)
            }
            return
        }
        VpnControllerManager.runOnMain(
            ControllerDiagnosticsAction(
                1,
                this,
                blocked
            )
        )
    }

    /**
     * Retries a failed probe once. A blank group name is resolved to the first loaded group that
     * contains the proxy under a non-built-in name. When no group matches, the normalized primary
     * failure is returned without a retry. A non-blank name retries the same group.
     */
    suspend fun tryRuntimeProxyDelayFallback(
        runtime: PreparedRuntime,
        groupName: String,
        proxyName: String,
        testUrl: String,
        timeoutMs: Int,
        primaryFailure: FailureMessage,
    ): ProxyDelayOutcome {
        val targetGroup = groupName.takeIf { it.isNotBlank() } ?: VpnControllerManager.proxyState.value.groups.firstOrNull { group ->
            group.options.any { it.name == proxyName && !isBuiltinOutbound(it.name) }
        }?.name ?: return primaryFailure
        Log.w(
            "DelayTest",
            "queryControllerProxyDelay fallback start proxy=$proxyName group=$targetGroup url=$testUrl primary=${primaryFailure.message}"
        )
        // The coroutine timeout allows one second beyond the runtime's own limit; for example,
        // 5000 ms gives 6000 ms. Expiry becomes the timeout label.
        val fallbackOutcome = withTimeoutOrNull((timeoutMs + 1_000).toLong()) {
            fallbackOutcome(runtime, targetGroup, proxyName, testUrl, timeoutMs)
        } ?: FailureMessage(VpnControllerManager.appString(R.string.delay_label_timeout))
        return when (fallbackOutcome) {
            is ProxyDelaySuccess -> fallbackOutcome

            is FailureMessage -> {
                val normalized = tryTimeoutNormalize(fallbackOutcome)
                Log.w(
                    "DelayTest",
                    "queryControllerProxyDelay fallback failed proxy=$proxyName group=$targetGroup message=${normalized.message}"
                )
                normalized
            }

            // SealedStateMarker is a Java interface; the fallback gives no other kind.
            else -> fallbackOutcome
        }
    }
}
