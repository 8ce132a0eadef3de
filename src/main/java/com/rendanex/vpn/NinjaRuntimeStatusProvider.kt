/*
 * Exposes control of the running VPN core to other components through ContentProvider.call,
 * dispatching each method name to a handler that replies with a Bundle carrying "success" and
 * "message". Every handler except currentRuntime first checks that the VpnRuntimeStateBus snapshot
 * reports an active service with a ready core and that a PreparedRuntime is saved. It then loads
 * the bundled native core and drives NinjaCoreBridge. A mode switch reloads the core, re-applies
 * the saved selector choices from RuntimeSelectionStore, saves the runtime and publishes a new
 * snapshot. Delay tests start at most one daemon thread per group and poll the core for results.
 */
package com.rendanex.vpn

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import com.google.gson.Gson
import com.rendanex.R
import com.rendanex.aiplus.AIPlusRuntimeCoordinator
import com.rendanex.app.RuntimeMode
import com.rendanex.app.RuntimePreferencesRepository
import com.rendanex.core.CoreLoadFailure
import com.rendanex.core.CoreLoadSuccess
import com.rendanex.core.DelayFailure
import com.rendanex.core.FailureResult
import com.rendanex.core.HealthCheckOk
import com.rendanex.core.NativeCoreLoader
import com.rendanex.core.NinjaCoreBridge
import com.rendanex.core.PreparedRuntime
import com.rendanex.core.PreparedRuntimeStore
import com.rendanex.core.RuntimeConfigBuilder
import com.rendanex.core.RuntimeSelectionStore
import com.rendanex.core.TunnelSuccess
import com.rendanex.subscription.NinjaSchemeGuard
import com.rendanex.vnet.VnetRuntimeCoordinator
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/**
 * The query, getType, insert, delete and update overrides all throw, so call() is the only working
 * interface of this provider.
 */
class NinjaRuntimeStatusProvider : ContentProvider() {
    private val gson = Gson()
    private val nativeCoreLoader = NativeCoreLoader()
    private val coreBridge = NinjaCoreBridge()
    /**
     * Names of the groups whose health-check thread is still running. It is a concurrent set
     * because those background threads remove their own entry while call() threads add entries.
     */
    private val activeGroupDelayTests = ConcurrentHashMap.newKeySet<String>()
    /**
     * Built lazily by runtimeInjector and then reused by every later mode switch on this provider
     * instance.
     */
    private var injector: RuntimeConfigBuilder? = null

    /**
     * Does no work at startup; the stores, builders and the bridge connection are used only when a
     * call arrives.
     */
    override fun onCreate(): Boolean = true

    override fun call(
        method: String,
        arg: String?,
        extras: Bundle?,
    ): Bundle? {
        // Uses the application context; a provider that is not yet attached answers every method
        // with null.
        val context = context?.applicationContext ?: return null
        // Runs on every call before dispatch, so each handler reads snapshotFlow only after the
        // receiver registration has run in this process.
        VpnRuntimeStateBus.registerSnapshotReceiver(context)
        // Method names are matched exactly; any other name falls through to ContentProvider's
        // default call handling.
        return when (method) {
            "currentRuntime" -> handleCurrentRuntime()
            "patchMode" -> handlePatchMode(context, extras)
            "patchSelector" -> handlePatchSelector(context, extras)
            "queryConfiguration" -> handleQueryConfiguration(context)
            "queryProxyGroups" -> handleQueryProxyGroups(context)
            "queryProxyGroupsRawDelay" -> handleQueryProxyGroupsRawDelay(context)
            "testGroupDelay" -> handleTestGroupDelay(context, extras)
            "testProxyDelay" -> handleTestProxyDelay(context, extras)
            "reloadRuntimeConfig" -> handleReloadRuntimeConfig(context)
            "vnetRequest" -> handleVnetRequest(context, extras)
            "applyVnet" -> handleApplyVnet(context)
            "applyAIPlus" -> handleApplyAIPlus(context)
            else -> super.call(method, arg, extras)
        }
    }

    /**
     * Each of these overrides always throws IllegalArgumentException, so row-based access to this
     * provider never succeeds.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? = throw IllegalArgumentException("Stub!")

    override fun getType(uri: Uri): String? = throw IllegalArgumentException("Stub!")

    override fun insert(
        uri: Uri,
        values: ContentValues?,
    ): Uri? = throw IllegalArgumentException("Stub!")

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = throw IllegalArgumentException("Stub!")

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = throw IllegalArgumentException("Stub!")

    /**
     * Returns null rather than a failure bundle when the service is inactive, and the bundle it
     * does return has no "success" key, unlike the other handlers.
     */
    private fun handleCurrentRuntime(): Bundle? {
        val state = VpnRuntimeStateBus.snapshotFlow.value
        if (!state.isServiceActive) {
            return null
        }
        return Bundle().apply {
            putString("statusLine", state.statusLine)
            putString("profileKey", state.profileKey)
            putString("modeName", state.modeName)
            putBoolean("isCoreReady", state.isCoreReady)
            putBoolean("isTunReady", state.isTunReady)
            putString("controllerAddress", state.controllerAddress)
        }
    }

    private fun handlePatchMode(
        context: Context,
        extras: Bundle?,
    ): Bundle? {
        // Null covers three cases: the service is inactive, the core is not ready, or no
        // PreparedRuntime is saved.
        val active =
            requireCoreReadyRuntime(context)
                ?: return failureBundle("Runtime core is not active.")
        // Captured before the reload, so the published snapshot keeps every field of the
        // pre-switch state except the ones overwritten below.
        val previousState = active.snapshot
        // ensureNativeLoaded yields an error message on failure and null on success; the let
        // returns that message as the failure.
        ensureNativeLoaded()?.let { return failureBundle(it) }
        val modeName =
            extras?.getString("modeName")
                ?.takeIf { it.isNotBlank() }
                ?: return failureBundle("A valid runtime mode is required.")
        // valueOf is case-sensitive and throws on unknown names; runCatching turns that into null,
        // so "GLOBAL" resolves to RuntimeMode.GLOBAL while "global" fails.
        val mode =
            runCatching { RuntimeMode.valueOf(modeName) }
                .getOrNull()
                ?: return failureBundle("A valid runtime mode is required.")
        // Only a copy of the saved runtime with the new mode; it is written to the store only
        // after the reload reports TunnelSuccess.
        val target = active.runtime.copy(mode = mode, generatedAtMs = System.currentTimeMillis())
        val injector = runtimeInjector(context)
        // The home directory is created before the reload so the core has its working directory in
        // place.
        injector.ensureDirectory(File(target.homeDirPath))
        val settings = RuntimePreferencesRepository(context).read()
        val networkName = RuntimeVpnUtils.getActiveNetworkInterfaceName(context)
        // The reload result is either TunnelSuccess or FailureResult; the trailing lambda gives
        // the bridge a way to reset the target's stale home through the cached builder.
        return when (val result =
            coreBridge.reload(
                runtime = target,
                settings,
                context.packageName,
                networkName,
            ) {
                runtimeInjector(context).resetStaleHome(target)
            }) {
            is TunnelSuccess -> {
                // The reloaded core is rebuilt from config, so the saved per-group choices have to
                // be patched in again here before the snapshot is published.
                val selectionError = applySavedSelections(context, target)
                // The tunnel state falls back in order: the live query if it is not blank, then
                // the reload result, then the previous snapshot.
                val tunnelState = coreBridge.queryTunnelState()?.takeIf { it.isNotBlank() }
                val controllerAddress = target.controllerAddress
                // Saved even when selectionError is set, so the next requireCoreReadyRuntime call
                // loads the new mode.
                runtimeStore(context).save(target)
                VpnRuntimeStateBus.publishSnapshot(
                    context,
                    previousState.copy(
                        modeName = mode.name,
                        controllerAddress = controllerAddress,
                        runtimeConfigPath = target.runtimeConfigPath,
                        runtimeHomeDir = target.homeDirPath,
                        tunnelState = tunnelState ?: result.tunnelState ?: previousState.tunnelState,
                        errorMessage = selectionError,
                        lastUpdatedAtMs = System.currentTimeMillis(),
                    ),
                )
                // A selection error makes the call report failure, even though the mode switch
                // itself took effect and was saved and published.
                if (selectionError != null) {
                    failureBundle(selectionError)
                } else {
                    successBundle("Live runtime mode switched to ${mode.title}.")
                }
            }

            else -> failureBundle((result as FailureResult).message)
        }
    }

    private fun handlePatchSelector(
        context: Context,
        extras: Bundle?,
    ): Bundle {
        val active =
            requireCoreReadyRuntime(context)
                ?: return failureBundle("Runtime core is not active.")
        ensureNativeLoaded()?.let { return failureBundle(it) }
        // Missing extras become empty strings, so the blank check below also covers null input;
        // surrounding spaces are trimmed before matching.
        val groupName = extras?.getString("groupName").orEmpty().trim()
        val proxyName = extras?.getString("proxyName").orEmpty().trim()
        if (groupName.isBlank() || proxyName.isBlank()) {
            return failureBundle("Group name and proxy name are required.")
        }
        // A false result from patchSelector ends the call before any snapshot is published.
        if (!coreBridge.patchSelector(groupName, proxyName)) {
            return failureBundle("Runtime selector switch failed for '$groupName'.")
        }
        // Clears lastError, for example one left by applySavedSelections after an earlier mode
        // switch.
        VpnRuntimeStateBus.publishSnapshot(
            context,
            active.snapshot.copy(
                errorMessage = null,
                lastUpdatedAtMs = System.currentTimeMillis(),
            ),
        )
        return successBundle("Runtime group '$groupName' switched to '$proxyName'.")
    }

    private fun handleQueryConfiguration(context: Context): Bundle {
        requireCoreReadyRuntime(context) ?: return failureBundle("Runtime core is not active.")
        ensureNativeLoaded()?.let { return failureBundle(it) }
        val configuration = coreBridge.queryConfiguration()
        if (configuration.isNullOrBlank()) {
            return failureBundle("Runtime configuration snapshot is unavailable.")
        }
        return successBundle("Runtime configuration snapshot loaded.").apply {
            putString("configuration", configuration)
        }
    }

    /**
     * An empty group list still counts as success; the empty collection is serialized into
     * groupsJson as usual.
     */
    private fun handleQueryProxyGroups(context: Context): Bundle {
        requireCoreReadyRuntime(context) ?: return failureBundle("Runtime core is not active.")
        ensureNativeLoaded()?.let { return failureBundle(it) }
        val groups = coreBridge.queryProxyGroups(excludeNotSelectable = false)
        return successBundle(
            if (groups.isEmpty()) {
                "Runtime returned no selectable groups."
            } else {
                "Loaded ${groups.size} runtime selector groups."
            },
        ).apply {
            putString("groupsJson", gson.toJson(groups))
        }
    }

    private fun handleQueryProxyGroupsRawDelay(context: Context): Bundle {
        requireCoreReadyRuntime(context) ?: return failureBundle("Runtime core is not active.")
        ensureNativeLoaded()?.let { return failureBundle(it) }
        // Same as handleQueryProxyGroups, but asks the bridge to include raw delay values for each
        // option.
        val groups = coreBridge.queryProxyGroups(excludeNotSelectable = false, treatUnknownDelayAsUntested = true)
        return successBundle(
            if (groups.isEmpty()) {
                "Runtime returned no selectable groups."
            } else {
                "Loaded ${groups.size} runtime selector groups with raw delays."
            },
        ).apply {
            putString("groupsJson", gson.toJson(groups))
        }
    }

    private fun handleTestGroupDelay(
        context: Context,
        extras: Bundle?,
    ): Bundle {
        requireCoreReadyRuntime(context) ?: return failureBundle("Runtime core is not active.")
        ensureNativeLoaded()?.let { return failureBundle(it) }
        val groupName = extras?.getString("groupName").orEmpty().trim()
        if (groupName.isBlank()) {
            return failureBundle("Group name is required.")
        }
        // Returns at once without waiting for the result. If a check for this group is already
        // running, no new one starts, yet the reply still says it started.
        startGroupDelayHealthCheck(groupName)
        return successBundle("Delay test started for group '$groupName'.")
    }

    private fun handleTestProxyDelay(
        context: Context,
        extras: Bundle?,
    ): Bundle {
        requireCoreReadyRuntime(context) ?: return failureBundle("Runtime core is not active.")
        ensureNativeLoaded()?.let { return failureBundle(it) }
        val groupName = extras?.getString("groupName").orEmpty().trim()
        val proxyName = extras?.getString("proxyName").orEmpty().trim()
        if (groupName.isBlank() || proxyName.isBlank()) {
            return failureBundle("Group name and proxy name are required.")
        }
        // Starts the group health check, waits for a check it started, then polls on the caller's
        // thread, so this call can block for up to about 50 seconds.
        startGroupDelayHealthCheck(groupName)?.join(NinjaCoreBridge.NATIVE_HEALTH_CHECK_TIMEOUT_MS)
        return when (val outcome = resolveProxyDelayOutcome(context, groupName, proxyName)) {
            is VpnSuccess -> successBundle("Delay test finished for proxy '$proxyName'.").apply {
                putInt("delayMs", outcome.delayMs)
            }

            else -> failureBundle((outcome as VpnFailure).message)
        }
    }

    private fun handleReloadRuntimeConfig(context: Context): Bundle {
        requireCoreReadyRuntime(context) ?: return failureBundle("Runtime core is not active.")
        ensureNativeLoaded()?.let { return failureBundle(it) }
        // Hands the work to AIPlusRuntimeCoordinator; success means only that the reload was
        // requested, not that it finished.
        AIPlusRuntimeCoordinator.requestReload(context, coreBridge)
        return successBundle("Runtime config reload scheduled.")
    }

    private fun handleApplyAIPlus(context: Context): Bundle {
        requireCoreReadyRuntime(context) ?: return failureBundle("Runtime core is not active.")
        ensureNativeLoaded()?.let { return failureBundle(it) }
        AIPlusRuntimeCoordinator.requestApply(context, coreBridge)
        return successBundle("AI Plus apply scheduled.")
    }

    private fun handleVnetRequest(
        context: Context,
        extras: Bundle?,
    ): Bundle {
        requireCoreReadyRuntime(context) ?: return failureBundle("Runtime core is not active.")
        ensureNativeLoaded()?.let { return failureBundle(it) }
        // Only method and path must be non-blank, and none of the three values is trimmed; an
        // empty body is passed through as is.
        val method = extras?.getString("vnetMethod").orEmpty()
        val path = extras?.getString("vnetPath").orEmpty()
        val body = extras?.getString("vnetBody").orEmpty()
        if (method.isBlank() || path.isBlank()) {
            return failureBundle("vnet request requires method and path.")
        }
        val result =
            coreBridge.vnetRequest(method, path, body)
                ?: return failureBundle("vnet request failed.")
        // The bridge result must parse as a JSON object; any other shape, or a parse error, gives
        // the "no result" failure.
        val parsed = runCatching { Gson().fromJson(result, Map::class.java) as? Map<*, *> }.getOrNull()
        if (parsed == null) return failureBundle("vnet request returned no result.")
        return successBundle("ok").apply {
            // Gson parses JSON numbers in a Map as Double, hence the cast to Number, so 200.0
            // becomes 200; a missing or non-numeric status becomes 0.
            putInt("vnetStatus", (parsed["status"] as? Number)?.toInt() ?: 0)
            putString("vnetResponse", parsed["body"]?.toString().orEmpty())
        }
    }

    private fun handleApplyVnet(context: Context): Bundle {
        requireCoreReadyRuntime(context) ?: return failureBundle("Runtime core is not active.")
        ensureNativeLoaded()?.let { return failureBundle(it) }
        VnetRuntimeCoordinator.requestApply(context, coreBridge)
        return successBundle("VNET apply scheduled.")
    }

    // Re-applies persisted selector choices to the reloaded core; returns an error message, or null on success.
    private fun applySavedSelections(
        context: Context,
        runtime: PreparedRuntime,
    ): String? {
        // The selection store, read under the profile key of the runtime that was just reloaded.
        val store = RuntimeSelectionStore(context)
        // A mutable copy, so entries can be dropped or replaced below without changing what
        // loadSelectionsLocked returned.
        val selections = store.loadSelectionsLocked(runtime.profileKey).toMutableMap()
        // Saved choices that name a built-in option (DIRECT, REJECT, PASS or COMPATIBLE) are set
        // aside instead of being patched.
        val invalidSelections =
            selections.entries
                .filter { (_, proxyName) -> isBuiltInOption(proxyName) }
                .associate { (groupName, proxyName) -> groupName to proxyName }
        // The affected group names go to store.appendEntries and are removed from this run's
        // selections.
        if (invalidSelections.isNotEmpty()) {
            val invalidGroupNames = invalidSelections.keys.toList()
            store.appendEntries(runtime.profileKey, invalidGroupNames)
            invalidGroupNames.forEach(selections::remove)
        }
        val runtimeConfig = readRuntimeConfigText(runtime.runtimeConfigPath)
        // GLOBAL mode needs a concrete proxy. When none is saved, or the saved one is built-in,
        // the first concrete proxy found in the config text is saved and used. With no config, or
        // no proxy in it, the method returns an error before anything is patched.
        if (runtime.mode == RuntimeMode.GLOBAL) {
            val selectedGlobalProxy = selections["GLOBAL"].orEmpty()
            if (selectedGlobalProxy.isBlank() || isBuiltInOption(selectedGlobalProxy)) {
                val fallbackGlobalProxy =
                    runtimeConfig
                        ?.let { NinjaSchemeGuard.findFirstConcreteProxy(it, emptyList()) }
                        ?: return "GLOBAL mode requires a concrete proxy after runtime reload."
                store.putSelection(runtime.profileKey, "GLOBAL", fallbackGlobalProxy)
                selections["GLOBAL"] = fallbackGlobalProxy
            }
        }
        // In GLOBAL mode this is never empty here, because the block above either filled "GLOBAL"
        // or returned.
        if (selections.isEmpty()) {
            return null
        }
        // Every selection is attempted and the failures are collected; for example, with {A to x,
        // GLOBAL to y} and only x failing, the list below becomes ["A"].
        val failedToPatch =
            selections.entries.filterNot { (groupName, proxyName) ->
                coreBridge.patchSelector(groupName, proxyName)
            }
        val nextPersistedSelections = failedToPatch.map { it.key }.toMutableList()
        // If the GLOBAL patch failed, the config's first concrete proxy is tried once; only when
        // that patch succeeds is it saved and "GLOBAL" dropped from the failed list.
        if (runtime.mode == RuntimeMode.GLOBAL && nextPersistedSelections.any { it.equals("GLOBAL", ignoreCase = true) }) {
            val fallbackGlobalProxy =
                runtimeConfig
                    ?.let { NinjaSchemeGuard.findFirstConcreteProxy(it, emptyList()) }
                    ?.takeIf { coreBridge.patchSelector("GLOBAL", it) }
                    ?.also {
                        store.putSelection(runtime.profileKey, "GLOBAL", it)
                        nextPersistedSelections.removeAll { groupName -> groupName.equals("GLOBAL", ignoreCase = true) }
                    }
            if (fallbackGlobalProxy == null) {
                return "Failed to restore the GLOBAL selector after runtime reload."
            }
        }
        // The remaining failed group names go to appendEntries, the same call used for the
        // built-in choices above; failed patches of other groups never turn into an error message.
        if (nextPersistedSelections.isNotEmpty()) {
            store.appendEntries(runtime.profileKey, nextPersistedSelections)
        }
        return null
    }

    /**
     * Needs both snapshot flags and a saved runtime; the returned pair gives handlers the saved
     * config and the published state together.
     */
    private fun requireCoreReadyRuntime(context: Context): ActiveRuntime? {
        val state = VpnRuntimeStateBus.snapshotFlow.value
        if (!state.isServiceActive || !state.isCoreReady) {
            return null
        }
        val runtime = runtimeStore(context).load() ?: return null
        return ActiveRuntime(
            runtime,
            state,
        )
    }

    /**
     * Reads the delay the core recorded for one option of a group. The health check started just
     * before fills that value in asynchronously.
     */
    private fun resolveProxyDelayOutcome(
        context: Context,
        groupName: String,
        proxyName: String,
    ): VpnResult {
        // At most 120 attempts with a 250 ms sleep between them: 119 sleeps, about 29.75 s, and no
        // sleep after the last attempt.
        repeat(DELAY_RESULT_QUERY_RETRY_COUNT) { attempt ->
            val delayMs =
                coreBridge
                    .takeUnless { activeGroupDelayTests.contains(groupName) }
                    ?.queryProxyGroup(groupName, treatUnknownDelayAsUntested = true)
                    ?.options
                    ?.firstOrNull { it.name == proxyName }
                    ?.delayMs
                    ?.toInt()
            // Null means the group's check is still running, or the group, the option or its delay
            // is not there yet; any value ends the polling, even one outside the displayable range.
            if (delayMs != null) {
                // A value outside the displayable range is reported as the localized timeout label
                // rather than as a number.
                return if (isDisplayableDelayMs(delayMs)) {
                    VpnSuccess(delayMs)
                } else {
                    VpnFailure(context.getString(R.string.delay_label_timeout))
                }
            }
            if (attempt < DELAY_RESULT_QUERY_RETRY_COUNT - 1) {
                SystemClock.sleep(DELAY_RESULT_QUERY_RETRY_INTERVAL_MS)
            }
        }
        return VpnFailure("Runtime delay test did not return a latency value for '$proxyName'.")
    }

    /**
     * Yields null for a missing file, blank content or any read exception, and callers treat all
     * three the same way.
     */
    private fun readRuntimeConfigText(path: String): String? =
        runCatching {
            File(path)
                .takeIf(File::exists)
                ?.readText()
                ?.takeIf(String::isNotBlank)
        }.getOrNull()

    /**
     * Comparison ignores case, so "direct" also counts; a null value matches nothing and returns
     * false.
     */
    private fun isBuiltInOption(value: String?): Boolean =
        value.equals("DIRECT", ignoreCase = true) ||
            value.equals("REJECT", ignoreCase = true) ||
            value.equals("PASS", ignoreCase = true) ||
            value.equals("COMPATIBLE", ignoreCase = true)

    /**
     * Accepts 0 through 32767 inclusive; negative values and 32768 or more are not displayable.
     */
    private fun isDisplayableDelayMs(delayMs: Int): Boolean = delayMs in 0 until 0x8000

    private fun collectGroupDisplayableDelays(groupName: String): Map<String, Int> {
        repeat(DELAY_RESULT_QUERY_RETRY_COUNT) { attempt ->
            val snapshot =
                coreBridge.queryProxyGroup(
                    name = groupName,
                )
            if (snapshot == null) {
                if (attempt < DELAY_RESULT_QUERY_RETRY_COUNT - 1) {
                    SystemClock.sleep(DELAY_RESULT_QUERY_RETRY_INTERVAL_MS)
                }
                return@repeat
            }
            val delayMap =
                snapshot
                    .options
                    .filterNot { isBuiltInOption(it.name) }
                    .mapNotNull { option ->
                        option.delayMs
                            ?.takeIf { isDisplayableDelayMs(it.toInt()) }
                            ?.let { option.name to it }
                    }.toMap()
            if (delayMap.isNotEmpty() || attempt == DELAY_RESULT_QUERY_RETRY_COUNT - 1) {
                return delayMap
            }
            SystemClock.sleep(DELAY_RESULT_QUERY_RETRY_INTERVAL_MS)
        }
        return emptyMap()
    }

    /**
     * Maps the loader result to a message for failureBundle, or null when the core is available.
     */
    private fun ensureNativeLoaded(): String? =
        when (val result = NativeCoreLoader.loadBundledCore(nativeCoreLoader)) {
            is CoreLoadSuccess -> null
            else -> (result as CoreLoadFailure).message
        }

    private fun runtimeInjector(context: Context): RuntimeConfigBuilder =
        injector ?: RuntimeConfigBuilder(context).also { injector = it }

    /**
     * A new store is made on each call, and it reads the saved runtime at that moment.
     */
    private fun runtimeStore(context: Context): PreparedRuntimeStore =
        PreparedRuntimeStore(context)

    /**
     * Every reply built here or in failureBundle carries the same two keys, so callers read
     * "success" and "message" the same way for all methods.
     */
    private fun successBundle(message: String): Bundle =
        Bundle().apply {
            putBoolean("success", true)
            putString("message", message)
        }

    private fun failureBundle(message: String?): Bundle =
        Bundle().apply {
            putBoolean("success", false)
            putString("message", message)
        }

    // Runs at most one background health check per group at a time; returns its thread, or null
    // when one was already running.
    private fun startGroupDelayHealthCheck(groupName: String): Thread? {
        // add returns false when the group is already present, which keeps two checks on the same
        // group from running at once.
        if (!activeGroupDelayTests.add(groupName)) {
            return null
        }
        // A daemon thread, so a pending check does not keep the JVM alive; the group name in the
        // thread name tells checks apart in logs.
        return thread(isDaemon = true, name = "RuntimeDelay-$groupName") {
            try {
                when (val result = coreBridge.healthCheck(groupName)) {
                    is HealthCheckOk -> Unit
                    is DelayFailure -> {
                        Log.w(TAG, "Runtime group delay health check failed for '$groupName': ${result.message}")
                        runCatching {
                            coreBridge.healthCheckAll()
                            Log.w(TAG, "Fallback healthCheckAll dispatched after failure for '$groupName'.")
                        }.onFailure { error ->
                            Log.w(TAG, "Fallback healthCheckAll failed for '$groupName'.", error)
                        }
                    }
                }
            } catch (error: Throwable) {
                // Catches every Throwable so a failing check cannot end the process and the
                // finally block always runs.
                Log.w(TAG, "Runtime group delay health check crashed for '$groupName'.", error)
            } finally {
                // Removing the name in finally lets a later request start a new check for this
                // group, even after a crash.
                activeGroupDelayTests.remove(groupName)
            }
        }
    }

    companion object {
        /** The stale-home reset that a mode switch's reload may retry after, through the provider's builder. */
        @JvmStatic
        fun injectPreparedRuntime(provider: NinjaRuntimeStatusProvider, context: Context, target: PreparedRuntime): Boolean =
            provider.runtimeInjector(context).resetStaleHome(target)

        private const val TAG = "RuntimeStatusProvider"
        /**
         * Used by resolveProxyDelayOutcome: 120 attempts at 250 ms intervals bound the wait for a
         * delay result to roughly 30 seconds.
         */
        private const val DELAY_RESULT_QUERY_RETRY_COUNT = 120
        private const val DELAY_RESULT_QUERY_RETRY_INTERVAL_MS = 250L

        /** The GLOBAL selector's key, in any case; the compiled-form filters call it statically. */
        @JvmStatic
        fun isGlobalSelectorKey(key: String): Boolean = key.equals("GLOBAL", ignoreCase = true)
    }
}
