/*
 * Drives a native proxy core through JNA. start initialises the core and then, like reload, writes
 * a session override, asks the core to load a profile directory, and waits on a latch for the load
 * callback before collecting the controller address, tunnel state and configuration. The query and
 * control methods each wrap one native call and turn blank or thrown results into null, false, an
 * empty list or a Failure value; JSON replies are parsed with Gson. JnaCoreLibrary turns Kotlin
 * lambdas into native callback pointers through one process-wide CallbackRegistry and
 * releases a pointer whenever the native call that received it throws. Every successful load
 * subscribes to the native log stream, which fills a bounded tail in NativeCoreSync that stop
 * clears under the same lock.
 */
package com.rendanex.core

import android.os.Build
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.rendanex.app.AppProxyMode
import com.rendanex.app.DnsEnhancedMode
import com.rendanex.app.RuntimePreferences
import com.sun.jna.Library
import com.sun.jna.Memory
import com.sun.jna.Native
import com.sun.jna.NativeLibrary
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import functions.OneArgAction
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import logging.AppLog

/**
 * Both collaborators arrive through the constructor, so another CoreLibrary can replace the JNA
 * one. The default JnaCoreLibrary binds the native library only when a native method is first
 * called.
 */
class NinjaCoreBridge(
    private val library: CoreLibrary = JnaCoreLibrary(),
    private val controllerProbe: ControllerProbe = ControllerProbe(),
) {
    /**
     * buildDnsOverride puts this list into both default-nameserver and nameserver, and appends
     * SYSTEM_DNS_PLACEHOLDER as the last nameserver entry.
     */
    private val DEFAULT_DNS_NAME_SERVERS =
        listOf("223.5.5.5", "119.29.29.29", "114.114.114.114", "8.8.4.4", "8.8.8.8", "1.0.0.1")
    private val SYSTEM_DNS_PLACEHOLDER = "dhcp://system"
    private val DEFAULT_FAKE_IP_RANGE = "28.0.0.0/8"

    /**
     * Reloads a profile without calling coreInit, so it relies on an earlier start. Any Throwable,
     * including a JNA link error, becomes a Failure with the throwable's message or a fixed text.
     * The controller address from a successful load is not part of this result.
     */
    fun reload(
        runtime: PreparedRuntime,
        preferences: RuntimePreferences,
        sessionDnsServers: String? = null,
        sessionTestUrl: String? = null,
        readyProfileDir: String = runtime.profileDirPath,
        tunnelAliveProbe: (() -> Boolean)? = null,
    ): RuntimeStateMarker =
        try {
            when (val outcome = loadRuntime(runtime, readyProfileDir, preferences, sessionDnsServers, sessionTestUrl, tunnelAliveProbe)) {
                is CoreBridgeLoadOutcome.Success ->
                    TunnelSuccess(outcome.tunnelState, outcome.configuration)
                is CoreBridgeLoadOutcome.Failure ->
                    FailureResult(outcome.message)
            }
        } catch (throwable: Throwable) {
            logWarn("Failed to reload runtime for ${runtime.profileKey} in ${runtime.mode}.", throwable)
            FailureResult(throwable.message ?: "Native core bridge call failed.")
        }

    /**
     * Calls coreInit with the home directory, the given version name and the device SDK level,
     * then runs the same loadRuntime path as reload. A successful result also carries the
     * controller address, which is null when the controller port did not accept a connection.
     */
    fun start(
        runtime: PreparedRuntime,
        sdkAndroidVersionName: String,
        preferences: RuntimePreferences,
        sessionDnsServers: String? = null,
        sessionTestUrl: String? = null,
        readyProfileDir: String = runtime.profileDirPath,
        tunnelAliveProbe: (() -> Boolean)? = null,
    ): ResultMarker =
        try {
            logInfo(
                "Preparing native core for ${runtime.profileKey} in ${runtime.mode}; controller=${runtime.controllerAddress}",
            )
            // coreInit runs before loadRuntime, so every start initialises the core before its
            // override is written and its profile is loaded. If coreInit throws, nothing is loaded
            // and the catch below returns Failure.
            library.coreInit(runtime.homeDirPath, sdkAndroidVersionName, Build.VERSION.SDK_INT)
            when (
                val outcome =
                    loadRuntime(
                        runtime,
                        readyProfileDir,
                        preferences,
                        sessionDnsServers,
                        sessionTestUrl,
                        tunnelAliveProbe,
                    )
            ) {
                is CoreBridgeLoadOutcome.Success ->
                    SuccessResult(
                        controllerAddress = outcome.controllerAddress,
                        tunnelState = outcome.tunnelState,
                        configuration = outcome.configuration,
                    )
                is CoreBridgeLoadOutcome.Failure ->
                    FailureResult2(outcome.message)
            }
        } catch (throwable: Throwable) {
            logWarn("Failed to initialize and start native core for ${runtime.profileKey} in ${runtime.mode}.", throwable)
            val message = throwable.message ?: "Native core bridge call failed."
            FailureResult2(message)
        }

    /**
     * A blank reply is treated like a thrown error and returns null, so callers only need to check
     * for null.
     */
    fun vnetRequest(method: String, url: String, body: String): String? =
        try {
            library.vnetRequest(method, url, body)?.takeIf { it.isNotBlank() }
        } catch (throwable: Throwable) {
            logWarn("vnetRequest failed for $method $url", throwable)
            null
        }

    /**
     * A nonzero native result counts as success. A thrown error returns false instead of
     * propagating.
     */
    fun patchSelector(group: String, selected: String): Boolean =
        try {
            library.patchSelector(group, selected) != 0
        } catch (_: Throwable) {
            false
        }

    /**
     * Blocks the calling thread for up to NATIVE_HEALTH_CHECK_TIMEOUT_MS (20 s) until the native
     * callback fires. The callback writes runtimeError before it counts down the latch, so the
     * value is visible once await returns true. A null or whitespace-only report counts as
     * success; for example, a report of "  " trims to blank, becomes null, and gives Success.
     */
    fun healthCheck(group: String): CoreStateMarker =
        try {
            val startedAt = System.currentTimeMillis()
            val callbackResult = CountDownLatch(1)
            var runtimeError: String? = null
            logDebug("Starting native health check for '$group'.")
            library.healthCheck(group) { report ->
                runtimeError = report?.trim()?.ifBlank { null }
                callbackResult.countDown()
            }
            // On timeout the method returns Failure at once. A callback that arrives later still
            // sets runtimeError, but nothing reads it any more.
            if (!callbackResult.await(NATIVE_HEALTH_CHECK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                val elapsedMs = System.currentTimeMillis() - startedAt
                val error = "Native health check timed out for '$group'."
                logWarn("$error elapsed=${elapsedMs}ms")
                DelayFailure(error)
            } else {
                val elapsedMs = System.currentTimeMillis() - startedAt
                runtimeError?.let {
                    logWarn("Native health check failed for '$group' after ${elapsedMs}ms: $it")
                    DelayFailure(it)
                } ?: run {
                    logDebug("Native health check finished for '$group' in ${elapsedMs}ms.")
                    HealthCheckOk
                }
            }
        } catch (throwable: Throwable) {
            logWarn("Native selector health check crashed for '$group'.", throwable)
            DelayFailure(throwable.message ?: "Native selector health check failed.")
        }

    /**
     * Errors are only logged. Callers get no result and no exception.
     */
    fun healthCheckAll() {
        try {
            library.healthCheckAll()
        } catch (throwable: Throwable) {
            logWarn("Native healthCheckAll failed.", throwable)
        }
    }

    /**
     * Returns the core's reply text, or null when the reply is blank or the call throws.
     */
    fun startHttp(address: String): String? =
        try {
            library.startHttp(address)?.takeIf { it.isNotBlank() }
        } catch (_: Throwable) {
            null
        }

    /**
     * The default protectSocket returns false for every fd, and the default resolveConnectionOwner
     * returns -1 for every query. The core is told the DNS value before the TUN starts. Any
     * nonzero code becomes a Failure that includes the code.
     */
    fun startTun(
        tunFd: Int,
        tunGateway: String,
        tunPortal: String,
        dns: String,
        protectSocket: (Int) -> Boolean = { false },
        resolveConnectionOwner: (Int, String, String) -> Int = { protocol, source, target -> querySocketUid(protocol, source, target) },
    ): TunStartResult =
        try {
            logInfo("native startTun fd=$tunFd gateway=$tunGateway portal=$tunPortal dns=$dns")
            library.notifyDnsChanged(dns)
            val result =
                library.startTun(
                    tunFd,
                    tunGateway,
                    tunPortal,
                    dns,
                    TunCallbacks({ fd -> protectSocket(fd) }, resolveConnectionOwner),
                )
            if (result != 0) {
                TunStartResult.Failure("startTun returned non-zero result code $result")
            } else {
                // The tunnel state is read only after a zero result code, and it may be null when
                // the core returns blank text.
                TunStartResult.Success(library.queryTunnelState()?.takeIf { it.isNotBlank() })
            }
        } catch (throwable: Throwable) {
            logWarn("native startTun failed for fd=$tunFd gateway=$tunGateway dns=$dns", throwable)
            TunStartResult.Failure(throwable.message ?: "Native TUN bootstrap failed.")
        }

    /**
     * Each native stop runs in its own runCatching, so a failing stopHttp still lets stopTun and
     * reset run, in that order. Clearing the log tail under NativeCoreSync.lock keeps it from
     * interleaving with an append from the logcat callback.
     */
    fun stop() {
        logInfo("Stopping native core bridge.")
        runCatching { library.stopHttp() }
        runCatching { library.stopTun() }
        runCatching { library.reset() }
        synchronized(NativeCoreSync.lock) {
            NativeCoreSync.pendingCallbacks.clear()
        }
    }

    fun queryConfiguration(): String? =
        try {
            library.queryConfiguration()?.takeIf { it.isNotBlank() }
        } catch (_: Throwable) {
            null
        }

    fun queryTunnelState(): String? =
        try {
            library.queryTunnelState()?.takeIf { it.isNotBlank() }
        } catch (_: Throwable) {
            null
        }

    /**
     * LongByReference starts at 0, and any negative value becomes null. queryNow fills the pair
     * that becomes currentUploadBytes and currentDownloadBytes, and queryTotal fills the byte totals. For
     * example, if queryNow writes -1 into its second argument, currentDownloadBytes is null and the
     * other fields keep their values. Any throw returns null for the whole snapshot.
     */
    fun queryTrafficSnapshot(): CoreTrafficSnapshot? =
        try {
            val now = LongByReference()
            val total = LongByReference()
            val upBytes = LongByReference()
            val downBytes = LongByReference()
            library.queryNow(now, total)
            library.queryTotal(upBytes, downBytes)
            CoreTrafficSnapshot(
                currentUploadBytes = now.value.takeIf { it >= 0L },
                currentDownloadBytes = total.value.takeIf { it >= 0L },
                totalUploadBytes = upBytes.value.takeIf { it >= 0L },
                totalDownloadBytes = downBytes.value.takeIf { it >= 0L },
            )
        } catch (_: Throwable) {
            null
        }

    /**
     * Group names arrive as a JSON array, and entries that are not primitives or are blank are
     * dropped. Each remaining name is fetched with its own queryProxyGroup call, and groups that
     * come back null are left out. A malformed names reply throws inside the try and yields an
     * empty list.
     */
    fun queryProxyGroups(
        excludeNotSelectable: Boolean = true,
        sortMode: ProxySortMode = ProxySortMode.DEFAULT,
        treatUnknownDelayAsUntested: Boolean = false,
    ): List<NativeProxyGroupSnapshot> =
        try {
            // The boolean goes to the core as a 1/0 flag. A blank reply returns from the whole
            // function with an empty list.
            val names =
                library.queryGroupNames(if (excludeNotSelectable) 1 else 0)
                    ?.takeIf { it.isNotBlank() }
                    ?: return emptyList()
            val groupNames = JsonParser.parseString(names).asJsonArray.mapNotNull { item ->
                (item as? JsonPrimitive)?.asString?.takeIf { it.isNotBlank() }
            }
            groupNames.mapNotNull { name ->
                queryProxyGroup(
                    name = name,
                    sortMode = sortMode,
                    treatUnknownDelayAsUntested = treatUnknownDelayAsUntested,
                )
            }
        } catch (_: Throwable) {
            emptyList()
        }

    /**
     * Returns null for a blank reply or any parse error. A missing or non-array "proxies" gives an
     * empty option list, and options that are not objects or lack a non-blank name are skipped.
     * Missing types become "Unknown". A delay is kept only when it is a JSON number. Unless
     * treatUnknownDelayAsUntested is set, a delay outside 0..32767 becomes null: -1 gives null,
     * 120 stays 120, and 40000 gives null.
     */
    fun queryProxyGroup(
        name: String,
        sortMode: ProxySortMode = ProxySortMode.DEFAULT,
        treatUnknownDelayAsUntested: Boolean = false,
    ): NativeProxyGroupSnapshot? =
        try {
            val json =
                library.queryGroup(name, sortMode.wireName)
                    ?.takeIf { it.isNotBlank() }
                    ?: return null
            val root = JsonParser.parseString(json).asJsonObject
            val proxies =
                (root.get("proxies") as? JsonArray)?.mapNotNull { item ->
                    val proxy = item as? JsonObject ?: return@mapNotNull null
                    val proxyName = proxy.stringOrNull("name")?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                    NativeProxyOptionSnapshot(
                        name = proxyName,
                        title = proxy.stringOrNull("title").orEmpty(),
                        subtitle = proxy.stringOrNull("subtitle").orEmpty(),
                        type = proxy.stringOrNull("type") ?: "Unknown",
                        delayMs = (proxy.get("delay") as? JsonPrimitive)?.takeIf { it.isNumber }?.asInt?.let { delay ->
                            if (treatUnknownDelayAsUntested || delay.isDisplayableDelayMs()) delay else null
                        },
                    )
                } ?: emptyList()
            NativeProxyGroupSnapshot(
                name = name,
                type = root.stringOrNull("type") ?: "Unknown",
                current = root.stringOrNull("now")?.takeIf { it.isNotBlank() },
                options = proxies,
            )
        } catch (_: Throwable) {
            null
        }

    /**
     * The limit is clamped to 1..200, so 0 gives 1 and 500 gives 200. takeLast builds a new list
     * while the lock is held, so the caller can iterate it while the callback keeps appending.
     */
    fun recentNativeLogcatEntries(limit: Int = 40): List<NativeCoreLogEntry> {
        val safeLimit = limit.coerceIn(1, NATIVE_LOGCAT_BUFFER_LIMIT)
        return synchronized(NativeCoreSync.lock) {
            NativeCoreSync.pendingCallbacks.takeLast(safeLimit)
        }
    }

    /**
     * The order is: write the override, load and wait, retry once if needed, subscribe to logs,
     * probe the controller, then read state and configuration. Only a load failure returns
     * Failure. Failures in the later steps leave a Success with null fields, and a throw from the
     * query calls propagates to reload or start.
     */
    private fun loadRuntime(
        runtime: PreparedRuntime,
        readyProfileDir: String,
        preferences: RuntimePreferences,
        sessionDnsServers: String?,
        sessionTestUrl: String?,
        tunnelAliveProbe: (() -> Boolean)?,
    ): CoreBridgeLoadOutcome {
        val path = readyProfileDir
        logInfo(
            "Preparing runtime load; mode=${runtime.mode}; controller=${runtime.controllerAddress}",
        )
        // The session override slot is rewritten before every load attempt, including the retry.
        writeRuntimeOverride(runtime, preferences, sessionDnsServers, sessionTestUrl)
        var loadFailure =
            awaitLoad(path)
        // A second attempt happens only when the first load failed and the tunnelAliveProbe
        // reports true. Without a probe, one attempt is made. The retry rewrites the override
        // first and then waits the full load timeout again.
        if (
            loadFailure is NativeLoadOutcome.Failure &&
            tunnelAliveProbe != null &&
            tunnelAliveProbe()
        ) {
            writeRuntimeOverride(runtime, preferences, sessionDnsServers, sessionTestUrl)
            loadFailure = awaitLoad(path)
        }
        if (loadFailure is NativeLoadOutcome.Failure) {
            logWarn("Failed to load runtime: ${loadFailure.message}")
            return CoreBridgeLoadOutcome.Failure(loadFailure.message)
        }
        // The subscription follows every successful load. If subscribing fails, the failure is
        // only logged and the load still succeeds. JnaCoreLibrary releases the subscription that
        // the new one replaces.
        runCatching {
            library.subscribeLogcat { payload ->
                // Keep a bounded in-memory tail of the native log stream.
                val line = payload.trim()
                if (line.isNotBlank()) {
                    synchronized(NativeCoreSync.lock) {
                        NativeCoreSync.pendingCallbacks.addLast(NativeCoreLogEntry(System.currentTimeMillis(), line))
                        // Drops the oldest entries until at most 200 remain, so the 201st line
                        // evicts the first one.
                        while (NativeCoreSync.pendingCallbacks.size > NATIVE_LOGCAT_BUFFER_LIMIT) {
                            NativeCoreSync.pendingCallbacks.removeFirst()
                        }
                    }
                }
            }
        }.onFailure { logWarn("Failed to subscribe native logcat streaming.", it) }
        val controller = runtime.controllerAddress
        val host = controller.substringBeforeLast(':').trim().ifBlank { null }
        val port = controller.substringAfterLast(':', "").toIntOrNull()
        // The address is reported only if a TCP connect to it succeeds. Otherwise the load is
        // still a Success, with a null controller.
        val controllerAddress =
            if (host != null && port != null && awaitSocket(host, port)) {
                controller
            } else {
                null
            }
        // Both reads happen after the load completes, and blank replies become null.
        val tunnelState = library.queryTunnelState()?.takeIf { it.isNotBlank() }
        val configuration = library.queryConfiguration()?.takeIf { it.isNotBlank() }
        return CoreBridgeLoadOutcome.Success(
            controllerAddress = controllerAddress,
            tunnelState = tunnelState,
            configuration = configuration,
        )
    }

    /**
     * Waits up to NATIVE_LOAD_TIMEOUT_MS (30 s) for the load callback. The error is written before
     * countDown, so it is visible after await returns. A timeout returns Failure, and a later
     * callback is ignored. A null or blank error string counts as success.
     */
    private fun awaitLoad(path: String): NativeLoadOutcome {
        val callbackResult = CountDownLatch(1)
        var loadError: String? = null
        library.load(path) { error ->
            loadError = error?.trim()?.ifBlank { null }
            callbackResult.countDown()
        }
        if (!callbackResult.await(NATIVE_LOAD_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
            return NativeLoadOutcome.Failure("Timed out while waiting for the native core to load the runtime config.")
        }
        return loadError?.let { NativeLoadOutcome.Failure(it) } ?: NativeLoadOutcome.Success
    }

    /**
     * Tries a connect with a 300 ms connect timeout and sleeps 150 ms between tries, until the
     * time captured in deadline plus the timeout has passed. With CONTROLLER_READY_TIMEOUT_MS at
     * 0, the first failed attempt already meets the limit, so exactly one connect is made.
     */
    private fun awaitSocket(host: String, port: Int): Boolean {
        val deadline = System.nanoTime()
        val timeoutNanos = CONTROLLER_READY_TIMEOUT_MS * 1_000_000L
        while (true) {
            val connected =
                runCatching {
                    // use closes the socket whether or not connect succeeds. Any exception, such
                    // as a refused connection, a timeout or an unresolvable host, counts as not
                    // connected.
                    Socket().use { socket ->
                        socket.connect(InetSocketAddress(host, port), 300)
                    }
                }.isSuccess
            if (connected) {
                return true
            }
            if (System.nanoTime() >= deadline + timeoutNanos) {
                return false
            }
            Thread.sleep(150)
        }
    }

    /**
     * The payload holds the lowercased mode name and the dns, tun, profile and clash-for-android
     * objects that the builders below return for the preferences; a null one is left out. Global
     * with default preferences, for example, produces {"mode":"global"}. Clearing the slot before
     * writing makes the slot hold exactly this payload.
     */
    private fun writeRuntimeOverride(
        runtime: PreparedRuntime,
        preferences: RuntimePreferences,
        sessionDnsServers: String?,
        sessionTestUrl: String?,
    ) {
        val payload = JsonObject().apply {
            addProperty("mode", runtime.mode.name.lowercase(Locale.ROOT))
            buildDnsOverride(preferences)?.let { add("dns", it) }
            buildTunOverride(preferences, sessionDnsServers)?.let { add("tun", it) }
            buildProfileOverride(preferences)?.let { add("profile", it) }
            buildAndroidAppOverride(preferences)?.let { add("clash-for-android", it) }
        }
        logDebug("Writing native runtime override; mode=${runtime.mode}.")
        library.clearOverride(OVERRIDE_SLOT_SESSION)
        library.writeOverride(OVERRIDE_SLOT_SESSION, payload.toString())
    }

    /**
     * Returns null when the enhanced mode is Keep and DNS hijack is off. Otherwise DNS and hosts
     * are enabled, and the resolver lists are added only when the leak guard is off. For example,
     * FakeIp with the guard on gives enable, use-hosts, enhanced-mode "fake-ip" and fake-ip-range,
     * with no nameserver lists.
     */
    private fun buildDnsOverride(
        preferences: RuntimePreferences,
    ): JsonObject? {
        if (preferences.dnsEnhancedMode == DnsEnhancedMode.Keep && !preferences.dnsHijackEnabled) {
            return null
        }
        return JsonObject().apply {
            addProperty("enable", true)
            addProperty("use-hosts", true)
            if (!preferences.dnsLeakGuard) {
                add(
                    "default-nameserver",
                    DEFAULT_DNS_NAME_SERVERS.toJsonArray(),
                )
                add("nameserver", (DEFAULT_DNS_NAME_SERVERS + SYSTEM_DNS_PLACEHOLDER).toJsonArray())
            }
            when (preferences.dnsEnhancedMode) {
                DnsEnhancedMode.Keep -> Unit
                DnsEnhancedMode.RedirHost ->
                    addProperty("enhanced-mode", "redir-host")
                DnsEnhancedMode.FakeIp -> {
                    addProperty("enhanced-mode", "fake-ip")
                    addProperty("fake-ip-range", DEFAULT_FAKE_IP_RANGE)
                }
            }
        }
    }

    /**
     * Uses the same null condition as buildDnsOverride. append-system-dns is the inverse of the
     * leak guard.
     */
    private fun buildAndroidAppOverride(preferences: RuntimePreferences): JsonObject? {
        if (preferences.dnsEnhancedMode == DnsEnhancedMode.Keep && !preferences.dnsHijackEnabled) {
            return null
        }
        return JsonObject().apply {
            addProperty("append-system-dns", !preferences.dnsLeakGuard)
        }
    }

    /**
     * Produced only for FakeIp mode, and carries the store-fake-ip preference.
     */
    private fun buildProfileOverride(
        preferences: RuntimePreferences,
    ): JsonObject? {
        if (preferences.dnsEnhancedMode != DnsEnhancedMode.FakeIp) {
            return null
        }
        return JsonObject().apply {
            addProperty("store-fake-ip", preferences.storeFakeIp)
        }
    }

    /**
     * Builds only the keys that the preferences enable. An object that ends up empty becomes null
     * through takeIf: hijack off, strict route off and AllApps give null. AllowList or DenyList
     * with no usable packages add no key.
     */
    private fun buildTunOverride(
        preferences: RuntimePreferences,
        sessionDnsServers: String?,
    ): JsonObject? =
        JsonObject().apply {
            if (preferences.dnsHijackEnabled) {
                add("dns-hijack", JsonArray().apply {
                    add("any:53")
                    add("tcp://any:53")
                })
            }
            if (preferences.strictRouteEnabled) {
                addProperty("strict-route", true)
            }
            val packages = effectiveAppProxyPackages(preferences, sessionDnsServers)
            when (preferences.appProxyMode) {
                AppProxyMode.AllApps -> Unit
                AppProxyMode.AllowList -> if (packages.isNotEmpty()) {
                    add("include-package", packages.toJsonArray())
                }
                AppProxyMode.DenyList -> if (packages.isNotEmpty()) {
                    add("exclude-package", packages.toJsonArray())
                }
            }
        }.takeIf { it.size() > 0 }

    /**
     * Entries are trimmed, blanks are dropped, and the result is deduplicated and sorted.
     * AllowList also adds sessionDnsServers as one more entry; DenyList removes entries equal to
     * it. Example: selected [" b", "a", "b"] with session "c" gives AllowList [a, b, c], and with
     * session "b" gives DenyList [a].
     */
    private fun effectiveAppProxyPackages(
        preferences: RuntimePreferences,
        sessionDnsServers: String?,
    ): List<String> =
        when (preferences.appProxyMode) {
            AppProxyMode.AllApps -> emptyList()
            AppProxyMode.AllowList ->
                (preferences.selectedPackages + listOfNotNull(sessionDnsServers))
                    .mapNotNull { it.trim().takeIf(String::isNotBlank) }
                    .distinct()
                    .sorted()
            AppProxyMode.DenyList ->
                preferences.selectedPackages
                    .mapNotNull { it.trim().takeIf(String::isNotBlank) }
                    .filterNot { it == sessionDnsServers }
                    .distinct()
                    .sorted()
        }

    /**
     * Null elements become JsonNull, so the array keeps the same length and order as the source.
     */
    private fun Iterable<String?>.toJsonArray(): JsonArray =
        JsonArray().apply {
            this@toJsonArray.forEach { value ->
                add(if (value == null) JsonNull.INSTANCE else JsonPrimitive(value))
            }
        }

    /**
     * A missing key or a non-primitive value such as an object gives null. A numeric primitive
     * comes back as its string form.
     */
    private fun JsonObject.stringOrNull(key: String): String? =
        (get(key) as? JsonPrimitive)?.asString

    // The bridge's lines go to the app's log under its component tag (CoreComponents), which the
    // diagnostics page shows.
    private fun logInfo(message: String) {
        AppLog.i(TAG, "${AppLog.tag("CoreBridge")} $message")
    }

    private fun logDebug(message: String) {
        AppLog.debug(TAG, "${AppLog.tag("CoreBridge")} $message")
    }

    private fun logWarn(message: String, throwable: Throwable? = null) {
        AppLog.w(TAG, "${AppLog.tag("CoreBridge")} $message" + (throwable?.message?.let { " ($it)" } ?: ""))
    }

    /**
     * This is the raw JNA mapping, where each method binds to the native function of the same
     * name. Callbacks travel as Pointers and flags as Ints. coreInit and startTun take extra
     * coreVersion and stack arguments that JnaCoreLibrary fills from constants.
     */
    interface BoundCoreLibrary : Library {
        fun clearOverride(slot: Int)

        fun coreInit(homeDir: String, versionName: String, coreVersion: String, sdkInt: Int)

        fun fetchAndValid(callback: Pointer, path: String, url: String, force: Int)

        fun forceGc()

        fun healthCheck(callback: Pointer, group: String)

        fun healthCheckAll()

        fun installSideloadGeoip(callback: Pointer, type: Int): String?

        fun load(callback: Pointer, path: String)

        fun notifyDnsChanged(dns: String)

        fun notifyInstalledAppsChanged(packages: String)

        fun notifyTimeZoneChanged(zoneId: String, offset: Int)

        fun patchSelector(group: String, selected: String): Int

        fun queryConfiguration(): String?

        fun queryGroup(name: String, sortMode: String): String?

        fun queryGroupNames(excludeNotSelectable: Int): String?

        fun queryNow(up: LongByReference, down: LongByReference)

        fun queryProviders(): String?

        fun queryTotal(up: LongByReference, down: LongByReference)

        fun queryTunnelState(): String?

        fun readOverride(slot: Int): String?

        fun reset()

        fun startHttp(address: String): String?

        fun startTun(fd: Int, stack: String, gateway: String, portal: String, dns: String, callback: Pointer): Int

        fun stopHttp()

        fun stopTun()

        fun subscribeLogcat(callback: Pointer)

        fun suspend(suspended: Int)

        fun updateProvider(callback: Pointer, group: String, name: String)

        fun vnetRequest(method: String, url: String, body: String): String?

        fun writeOverride(slot: Int, content: String)
    }

    /**
     * controllerAddress is null when the controller could not be parsed or did not accept a TCP
     * connection. tunnelState and configuration are null when the core returned blank text.
     */
    sealed interface CoreBridgeLoadOutcome {
        data class Failure(val message: String) : CoreBridgeLoadOutcome

        data class Success(
            val controllerAddress: String?,
            val tunnelState: String?,
            val configuration: String?,
        ) : CoreBridgeLoadOutcome
    }

    /**
     * This is the Kotlin-facing core API. Callbacks are plain lambdas, and the constants that the
     * native signatures need are filled in by the implementation. NinjaCoreBridge uses only this
     * interface, so the native binding can be swapped through the constructor.
     */
    interface CoreLibrary {
        fun clearOverride(slot: Int)

        fun coreInit(homeDir: String, versionName: String, sdkInt: Int)

        fun fetchAndValid(path: String, url: String, force: Int, onProgress: (String?) -> Unit, onResult: (String?) -> Unit)

        fun forceGc()

        fun healthCheck(group: String, callback: (String?) -> Unit)

        fun healthCheckAll()

        fun installSideloadGeoip(type: Int, callback: (String?) -> Unit): String?

        fun load(path: String, callback: (String?) -> Unit)

        fun notifyDnsChanged(dns: String)

        fun notifyInstalledAppsChanged(packages: String)

        fun notifyTimeZoneChanged(zoneId: String, offset: Int)

        fun patchSelector(group: String, selected: String): Int

        fun queryConfiguration(): String?

        fun queryGroup(name: String, sortMode: String): String?

        fun queryGroupNames(excludeNotSelectable: Int): String?

        fun queryNow(up: LongByReference, down: LongByReference)

        fun queryProviders(): String?

        fun queryTotal(up: LongByReference, down: LongByReference)

        fun queryTunnelState(): String?

        fun readOverride(slot: Int): String?

        fun reset()

        fun startHttp(address: String): String?

        fun startTun(fd: Int, gateway: String, portal: String, dns: String, callbacks: TunCallbacks): Int

        fun stopHttp()

        fun stopTun()

        fun subscribeLogcat(callback: (String) -> Unit)

        fun suspend(suspended: Int)

        fun updateProvider(group: String, name: String, callback: (String?) -> Unit)

        fun vnetRequest(method: String, url: String, body: String): String?

        fun writeOverride(slot: Int, content: String)
    }

    /**
     * Every callback-taking method follows the same steps: prepare the registry, register a
     * callback to get a pointer, and pass that pointer to the native call. If the call throws, the
     * pointer is released and the error rethrown. If it returns, the pointer stays registered for
     * the native side.
     */
    class JnaCoreLibrary : CoreLibrary {
        /**
         * Holds the pointer of the current log subscription, and is read and replaced only under
         * logcatTokenLock.
         */
        private var logcatToken: Pointer? = null
        /**
         * delegate and nativeLibrary both resolve "ninja_core" on first use. The callback registry
         * is built from the NativeLibrary handle and is shared by every JnaCoreLibrary instance.
         */
        private val delegate: BoundCoreLibrary by lazy { loadLibrary() }
        private val nativeLibrary: NativeLibrary by lazy { NativeLibrary.getInstance("ninja_core") }
        val callbackRegistry: CallbackRegistry by lazy { obtainSharedCallbackRegistry(nativeLibrary) }
        private val logcatTokenLock = Any()

        override fun clearOverride(slot: Int) {
            delegate.clearOverride(slot)
        }

        override fun coreInit(homeDir: String, versionName: String, sdkInt: Int) {
            delegate.coreInit(homeDir, versionName, CORE_GIT_VERSION, sdkInt)
        }

        override fun fetchAndValid(
            path: String,
            url: String,
            force: Int,
            onProgress: (String?) -> Unit,
            onResult: (String?) -> Unit,
        ) {
            callbackRegistry.prepare()
            // Each callback object of this kind gets its own Memory block of 102,400 bytes.
            val callbackPointer = callbackRegistry.registerCallback(FetchHandle(Memory(102_400L), onProgress, onResult))
            runCatching { delegate.fetchAndValid(callbackPointer, path, url, force) }
                .onFailure { error ->
                    callbackRegistry.release(callbackPointer)
                    throw error
                }
        }

        override fun forceGc() {
            delegate.forceGc()
        }

        override fun healthCheck(group: String, callback: (String?) -> Unit) {
            callbackRegistry.prepare()
            val callbackPointer = callbackRegistry.registerResultCallback(callback)
            runCatching { delegate.healthCheck(callbackPointer, group) }
                .onFailure { error ->
                    callbackRegistry.release(callbackPointer)
                    throw error
                }
        }

        override fun healthCheckAll() {
            delegate.healthCheckAll()
        }

        override fun installSideloadGeoip(type: Int, callback: (String?) -> Unit): String? {
            callbackRegistry.prepare()
            val callbackPointer = callbackRegistry.registerResultCallback(callback)
            // getOrThrow hands back the native string on success, or rethrows after the pointer
            // has been released.
            return runCatching { delegate.installSideloadGeoip(callbackPointer, type) }
                .onFailure { error ->
                    callbackRegistry.release(callbackPointer)
                    throw error
                }.getOrThrow()
        }

        override fun load(path: String, callback: (String?) -> Unit) {
            callbackRegistry.prepare()
            val callbackPointer = callbackRegistry.registerResultCallback(callback)
            runCatching { delegate.load(callbackPointer, path) }
                .onFailure { error ->
                    callbackRegistry.release(callbackPointer)
                    throw error
                }
        }

        override fun notifyDnsChanged(dns: String) {
            delegate.notifyDnsChanged(dns)
        }

        override fun notifyInstalledAppsChanged(packages: String) {
            delegate.notifyInstalledAppsChanged(packages)
        }

        override fun notifyTimeZoneChanged(zoneId: String, offset: Int) {
            delegate.notifyTimeZoneChanged(zoneId, offset)
        }

        override fun patchSelector(group: String, selected: String): Int =
            delegate.patchSelector(group, selected)

        override fun queryConfiguration(): String? = delegate.queryConfiguration()

        override fun queryGroup(name: String, sortMode: String): String? = delegate.queryGroup(name, sortMode)

        override fun queryGroupNames(excludeNotSelectable: Int): String? =
            delegate.queryGroupNames(excludeNotSelectable)

        override fun queryNow(up: LongByReference, down: LongByReference) {
            delegate.queryNow(up, down)
        }

        override fun queryProviders(): String? = delegate.queryProviders()

        override fun queryTotal(up: LongByReference, down: LongByReference) {
            delegate.queryTotal(up, down)
        }

        override fun queryTunnelState(): String? = delegate.queryTunnelState()

        override fun readOverride(slot: Int): String? = delegate.readOverride(slot)

        override fun reset() {
            delegate.reset()
        }

        override fun startHttp(address: String): String? = delegate.startHttp(address)

        override fun startTun(fd: Int, gateway: String, portal: String, dns: String, callbacks: TunCallbacks): Int {
            callbackRegistry.prepare()
            // The TUN callback wraps both TunCallbacks functions behind one native pointer.
            val callbackPointer = callbackRegistry.registerCallback(TunHandle(Memory(102_400L), callbacks))
            val result =
                runCatching { delegate.startTun(fd, TUN_STACK, gateway, portal, dns, callbackPointer) }
                    .onFailure { error ->
                        callbackRegistry.release(callbackPointer)
                        throw error
                    }.getOrThrow()
            // The native side only keeps the callback when the TUN was accepted.
            if (result != 0) {
                callbackRegistry.release(callbackPointer)
            }
            return result
        }

        override fun stopHttp() {
            delegate.stopHttp()
        }

        override fun stopTun() {
            delegate.stopTun()
        }

        /**
         * The previous subscription is released only after the native call returns normally, and
         * only if its pointer differs from the new one. If the native call throws, the new pointer
         * is released and the old token stays in place.
         */
        override fun subscribeLogcat(callback: (String) -> Unit) {
            callbackRegistry.prepare()
            val callbackPointer = callbackRegistry.registerCallback(LogcatHandle(Memory(102_400L), callback))
            runCatching {
                delegate.subscribeLogcat(callbackPointer)
                // Only one logcat subscription is active; release the one it replaces.
                synchronized(logcatTokenLock) {
                    val previous = logcatToken
                    logcatToken = callbackPointer
                    if (previous != null && previous != callbackPointer) {
                        callbackRegistry.release(previous)
                    }
                }
            }.onFailure { error ->
                callbackRegistry.release(callbackPointer)
                throw error
            }
        }

        override fun suspend(suspended: Int) {
            delegate.suspend(suspended)
        }

        override fun updateProvider(group: String, name: String, callback: (String?) -> Unit) {
            callbackRegistry.prepare()
            val callbackPointer = callbackRegistry.registerResultCallback(callback)
            runCatching { delegate.updateProvider(callbackPointer, group, name) }
                .onFailure { error ->
                    callbackRegistry.release(callbackPointer)
                    throw error
                }
        }

        override fun vnetRequest(method: String, url: String, body: String): String? =
            delegate.vnetRequest(method, url, body)

        override fun writeOverride(slot: Int, content: String) {
            delegate.writeOverride(slot, content)
        }

        companion object {
            /**
             * Passed as the coreVersion argument of coreInit and the stack argument of startTun
             * respectively.
             */
            const val CORE_GIT_VERSION = "mihomo-prerelease-alpha"
            const val TUN_STACK = "system"

            @Volatile
            private var sharedCallbackRegistry: CallbackRegistry? = null
            private val CALLBACK_REGISTRY_LOCK = Any()

            fun obtainSharedCallbackRegistry(library: NativeLibrary): CallbackRegistry {
                sharedCallbackRegistry?.let { return it }
                return synchronized(CALLBACK_REGISTRY_LOCK) {
                    sharedCallbackRegistry ?: CallbackRegistry(library).also { sharedCallbackRegistry = it }
                }
            }

            /** Binds the native core (the delegate's initializer, BridgeSupplier kind 0). */
            @JvmStatic
            fun loadLibrary(): BoundCoreLibrary = Native.load("ninja_core", BoundCoreLibrary::class.java)

            /** The shared callback registry over the core's library handle (BridgeSupplier kind 1). */
            @JvmStatic
            fun loadRegistry(): CallbackRegistry = obtainSharedCallbackRegistry(NativeLibrary.getInstance("ninja_core"))
        }
    }

    /**
     * This is awaitLoad's internal result. loadRuntime turns it into CoreBridgeLoadOutcome.
     */
    sealed interface NativeLoadOutcome {
        data class Failure(val message: String) : NativeLoadOutcome

        data object Success : NativeLoadOutcome
    }

    companion object {
        const val TAG = "NinjaCoreBridge"
        /**
         * The session override slot is cleared and rewritten before each load.
         */
        const val OVERRIDE_SLOT_SESSION = 1
        const val NATIVE_LOAD_TIMEOUT_MS = 30_000L
        const val NATIVE_HEALTH_CHECK_TIMEOUT_MS = 20_000L
        /**
         * At 0, awaitSocket stops after its first failed connect.
         */
        const val CONTROLLER_READY_TIMEOUT_MS = 0L
        /**
         * Delays above this value are treated as untested unless the caller asks to keep them.
         */
        const val MAX_DISPLAYABLE_DELAY_MS = 32_767
        const val NATIVE_LOGCAT_BUFFER_LIMIT = 200

        /**
         * The range is inclusive: 0 and 32767 pass, while -1 and 32768 do not.
         */
        fun Int.isDisplayableDelayMs(): Boolean = this in 0..MAX_DISPLAYABLE_DELAY_MS

        /** The default owner lookup of startTun (BridgeFunction): no socket's owner is known. */
        @JvmStatic
        fun querySocketUid(protocol: Int, source: String, target: String): Int = -1

        /** A native delay reading as shown: kept within 0..32767, else null (untested). */
        @JvmStatic
        fun fromCode(delay: Int): Int? = if (delay.isDisplayableDelayMs()) delay else null

        /** A native reply as read: trimmed, and null when blank. */
        @JvmStatic
        fun fromText(reply: String): String? = reply.trim().ifBlank { null }

        /** Hands a native int reply to a Kotlin callback. */
        @JvmStatic
        fun onIntCallback(callback: OneArgAction, value: Int): Any? = callback.invoke(value)

        /** A native text reply tagged with the call it answers; a blank reply gives null. */
        @JvmStatic
        fun onStringCallback(tag: String, reply: String): String? = fromText(reply)?.let { "$tag: $it" }

        /** The load callback: the error (null when blank) is written before the latch opens. */
        @JvmStatic
        fun deliverResult(result: Ref.ObjectRef<String?>, latch: CountDownLatch, error: String?) {
            result.element = error?.let(::fromText)
            latch.countDown()
        }

        /** The health-check callback: the report (null when blank) is written before the latch opens. */
        @JvmStatic
        fun deliverResponse(result: Ref.ObjectRef<String?>, latch: CountDownLatch, report: String?) {
            result.element = report?.let(::fromText)
            latch.countDown()
        }
    }
}
