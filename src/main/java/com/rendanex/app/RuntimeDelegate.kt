/*
 * Prepares and tears down the VPN core runtime and builds read-only YAML previews for the UI.
 * Before a start, built-in DNS servers for a profile are resolved on the IO dispatcher and saved
 * as a JSON host map through the store's startWrite/finishWrite/failWrite sequence. Runtime
 * preparation and shutdown go through the shared VpnControllerManager object, which holds the
 * runtime repository, the status publisher and the state flows that this class resets or fills.
 * Previews either rebuild the runtime config with the session override lines appended, or show the
 * stored subscription text in the view model's advanced state.
 */
package com.rendanex.app

import com.rendanex.R
import com.rendanex.core.BuiltinDnsMapStore
import com.rendanex.core.ErrorFailure2
import com.rendanex.core.ModeSuccess
import com.rendanex.core.PreparedRuntime
import com.rendanex.service.VpnControllerManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.InetAddress
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Holds no mutable state of its own, so every method reads fresh data from the view model, the
 * store or VpnControllerManager.
 */
class RuntimeDelegate(private val viewModel: MainViewModel, private val builtinDnsMapStore: BuiltinDnsMapStore) {

    private suspend fun loadBuiltinDnsServers(profileKey: String): Map<String, InetAddress> {
        return viewModel.uiStateDelegate.loadBuiltinDnsServers(profileKey)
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
            is ModeSuccess -> {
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
     * complete, and cancelling the caller cancels both. The integer passed to RuntimeStateObserver
     * is the only difference between the two collectors.
     */
    suspend fun observeVpnRuntime() = coroutineScope {
        launch {
            VpnControllerManager.coreFlow
                .collect(RuntimeStateObserver(this@RuntimeDelegate, 1))
        }
        launch {
            VpnControllerManager.settingsFlow
                .collect(RuntimeStateObserver(this@RuntimeDelegate, 0))
        }
    }

    /**
     * Drops the prepared runtime first, then publishes the status line. Finally it resets the
     * preview, controller and diagnostics states to their default instances, so stale data from
     * the old session is not shown.
     */
    suspend fun shutdownRuntime(statusLine: String) {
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
                val settings = VpnControllerManager.runtimePreferencesRepository.load()
                val applicationId = viewModel.appContext.packageName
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
            viewModel.subscriptionRepository.store.read(profileKey)
        }
        val snapshot = viewModel.getAdvancedStateSnapshot()
        val advanced = viewModel.getAdvancedStateSnapshot().advanced
        val preview = if (content != null) {
            viewModel.controllerDelegate.yamlPreviewState(content = content)
        } else {
            viewModel.controllerDelegate.yamlPreviewState(
                errorMessage = viewModel.appString(R.string.error_subscription_yaml_not_available)
            )
        }
        // Replaces the whole UI state, changing only the subscription preview inside the advanced
        // section and keeping every other field from the snapshot.
        viewModel.uiState.value = snapshot.copy(
            advanced = advanced.copy(subscriptionYamlPreview = preview)
        )
    }

}
