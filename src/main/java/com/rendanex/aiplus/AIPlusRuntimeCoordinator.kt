/*
 * Keeps one AI Plus session in step with the running proxy core, driven by the stored request and
 * by the VPN state published on VpnRuntimeStateBus. requestApply launches apply, which runs under
 * a mutex, and requestReload rebuilds the core under the same mutex. apply either closes the
 * session, or negotiates one with retries and rewrites the core through reloadRuntime when the
 * session or filter changes, then starts a heartbeat loop. The object's mutable fields hold the
 * shared context, bridge, session, client and fingerprint. Every branch ends by publishing
 * AIPlusStatusHolder.status and stamping the VPN snapshot, so observers see the latest result.
 */
package com.rendanex.aiplus

import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.rendanex.app.RuntimePreferencesRepository
import com.rendanex.core.FailureResult
import com.rendanex.core.NinjaCoreBridge
import com.rendanex.core.PreparedRuntimeStore
import com.rendanex.core.ProfileDirMissingFailure
import com.rendanex.core.RuntimeConfigBuilder
import com.rendanex.core.RuntimeSelectionStore
import com.rendanex.vpn.RuntimeVpnUtils
import com.rendanex.vpn.VpnRuntimeStateBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import aiplus.AIPlusStatusHolder
import userclass.UserClassPolicy

object AIPlusRuntimeCoordinator {
    /**
     * SupervisorJob keeps a failed apply or heartbeat coroutine from cancelling the scope, so
     * later requests can still launch.
     */
    internal val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Serialises apply runs, so two launches never negotiate or reload at the same time.
     */
    internal val mutex = Mutex()
    /**
     * Server error codes that stop negotiateSession retrying at once, whatever the HTTP status.
     */
    private val fatalErrorCodes = setOf(
        "proto_unsupported",
        "aiplus_disabled",
        "missing_credentials",
        "invalid_request",
        "unauthorized",
        "subscription_inactive",
        "lookup_failed",
        "lookup_unknown",
    )

    /**
     * Only the job from requestApply is tracked here; reload launches are not stored, so they are
     * never cancelled by a later requestApply.
     */
    private var applyJob: Job? = null
    private var heartbeatJob: Job? = null
    internal var appContext: Context? = null
    private var bridge: NinjaCoreBridge? = null
    internal var session: AIPlusSession? = null
    private var controlClient: AIPlusClient? = null
    /**
     * Holds "sessionId#dialupFilterExpr" from the last successful reloadRuntime; null forces the
     * next apply to reload the core.
     */
    private var lastSessionFingerprint: String? = null

    fun requestApply(context: Context, nativeBridge: NinjaCoreBridge) {
        appContext = context.applicationContext
        bridge = nativeBridge
        // A newer apply request replaces a pending one, so only the latest request runs to
        // completion.
        applyJob?.cancel()
        applyJob = scope.launch {
            applyNow()
        }
    }

    /**
     * Rebuilds the running core from the prepared runtime under the apply mutex (requestReload of
     * RequestReload.kt), so a changed runtime config takes effect whether or not AI Plus is on.
     */
    fun requestReload(context: Context, nativeBridge: NinjaCoreBridge) {
        appContext = context.applicationContext
        bridge = nativeBridge
        scope.launch {
            requestReload(nativeBridge)
        }
    }

    /**
     * Tears down all local state at once, without the mutex. The remote DELETE blocks the caller
     * only when asked and when both a session and a client exist.
     */
    fun onKernelStopping(context: Context, deleteRemoteSession: Boolean) {
        val appContext = context.applicationContext
        applyJob?.cancel()
        applyJob = null
        heartbeatJob?.cancel()
        heartbeatJob = null
        val activeSession = session
        val activeClient = controlClient
        session = null
        lastSessionFingerprint = null
        SessionStore(appContext).clearSession()
        AIPlusStatusHolder.status = null
        // activeSession and activeClient were captured before the fields were nulled, so the
        // DELETE still has its target.
        if (deleteRemoteSession && activeSession != null && activeClient != null) {
            // The DELETE runs in the coordinator's scope and is waited for at most four seconds.
            runBlocking {
                stopSessionWithTimeout(activeClient, activeSession)
            }
        }
    }

    /**
     * Local-only reset: the server session is not deleted, and the status becomes an empty
     * placeholder if the feature is still enabled.
     */
    fun clear(context: Context) {
        val appContext = context.applicationContext
        applyJob?.cancel()
        applyJob = null
        heartbeatJob?.cancel()
        heartbeatJob = null
        session = null
        lastSessionFingerprint = null
        val store = SessionStore(appContext)
        store.clearSession()
        AIPlusStatusHolder.status = if (store.loadRequest().enabled) {
            AIPlusRuntimeStatus()
        } else {
            null
        }
    }

    /**
     * Republishes the current snapshot with a new timestamp so observers refresh; it does nothing
     * while the VPN service is down.
     */
    fun refreshVpnService(context: Context) = VpnRuntimeStateBus.refreshSnapshot(context)

    internal suspend fun apply(reload: Boolean) {
        mutex.withLock {
            // Both values come from requestApply or requestReload; before either call, apply does
            // nothing.
            val context = appContext ?: return
            val nativeBridge = bridge ?: return
            val store = SessionStore(context)
            val request = store.loadRequest()
            // Disabled: close and delete the session, and rebuild the core only if a session
            // existed, so its AI Plus outbound is dropped.
            if (!request.enabled) {
                val hadSession = session != null
                closeSession(store, deleteRemote = true)
                AIPlusStatusHolder.status = null
                if (hadSession) {
                    reloadRuntime(context, nativeBridge)
                }
                refreshVpnService(context)
                return
            }
            // The status reason is chosen by the first failing check. For example, a request with
            // minProto 2 and a low class reports client_outdated, because that check comes
            // earlier; 1 is the only proto this client sends.
            if (!request.isUsable) {
                val hadSession = session != null
                closeSession(store, deleteRemote = true)
                AIPlusStatusHolder.status = AIPlusRuntimeStatus(
                    errorMessage = when {
                        !request.merchantEnabled || request.controlUrl.isBlank() -> "merchant_disabled"
                        request.minProto > 1 -> "client_outdated"
                        !UserClassPolicy.isAllowed(request.minClass, request.userClass) -> "class_too_low"
                        else -> "not_signed_in"
                    },
                )
                if (hadSession) {
                    reloadRuntime(context, nativeBridge)
                }
                refreshVpnService(context)
                return
            }
            // Dropping the session here sends apply into negotiation below and clears the
            // fingerprint, so the core is reloaded.
            if (reload) {
                closeSession(store, deleteRemote = false)
            }
            val runtime = PreparedRuntimeStore(context).load()
            // Falls back to 17890 when no prepared runtime is stored.
            val mixedPort = runtime?.mixedPort ?: 17890
            val client = controlClient?.takeIf { it.baseUrl.trimEnd('/') == request.controlUrl.trimEnd('/') }
                ?: AIPlusClient(request.controlUrl, mixedPort).also {
                    controlClient = it
                }
            // Without a session, an empty status is published first so the UI shows progress. A
            // failed negotiation has already set its error status, so apply only refreshes the VPN
            // snapshot and returns.
            val activeSession = session ?: run {
                AIPlusStatusHolder.status = AIPlusRuntimeStatus()
                refreshVpnService(context)
                val negotiated = negotiateSession(client, request) ?: run {
                    refreshVpnService(context)
                    return
                }
                session = negotiated
                store.writeFile(store.sessionFile, negotiated)
                negotiated
            }
            // For example, session "s1" with filter "geo" gives "s1#geo". A change to either one
            // triggers a core reload.
            val fingerprint = listOf(activeSession.sessionId, request.dialupFilterExpr)
                .joinToString("#")
            if (fingerprint != lastSessionFingerprint) {
                val failure = reloadRuntime(context, nativeBridge)
                if (failure != null) {
                    AIPlusStatusHolder.status = AIPlusRuntimeStatus(
                        errorMessage = "reload_failed: $failure",
                    )
                    refreshVpnService(context)
                    return
                }
                // Stored only after a successful reload, so a failed reload is retried on the next
                // apply.
                lastSessionFingerprint = fingerprint
            }
            AIPlusStatusHolder.status = AIPlusRuntimeStatus(
                sessionActive = true,
                assignedIpv6 = activeSession.assignedIpv6,
                protocol = activeSession.protocol,
            )
            refreshVpnService(context)
            // The heartbeat starts once per session, because closeSession cancels it. It captures
            // this client and session, so it keeps using them until it is cancelled.
            if (heartbeatJob?.isActive != true) {
                // A missing or non-positive interval becomes 60 seconds, which is 60000 ms.
                val interval = activeSession.heartbeatIntervalSeconds.takeIf { it > 0 } ?: 60
                val intervalMillis = interval * 1000L
                heartbeatJob = scope.launch {
                    heartbeatLoop(intervalMillis, activeSession, client)
                }
            }
        }
    }

    // Up to six attempts, each preceded by a delay of 1s, 2s, then 3s.
    private suspend fun negotiateSession(
        client: AIPlusClient,
        request: AIPlusRequest,
    ): AIPlusSession? {
        var lastError = "unknown"
        var attempt = 1
        while (attempt < 7) {
            // attempt 1 waits 1000 ms, attempt 2 waits 2000 ms, and attempts 3 to 6 wait 3000 ms
            // each, 15 s in all if every attempt fails.
            delay(attempt.coerceAtMost(3) * 1000L)
            val state = VpnRuntimeStateBus.snapshotFlow.value
            // Stops quietly when the VPN or core goes down, without setting an error status.
            if (!state.isServiceActive || !state.isCoreReady) return null
            val payload = JsonObject().apply {
                addProperty("merchant_id", request.merchantId)
                addProperty("access_token", request.accessToken)
                addProperty("device_id", request.deviceId)
                addProperty("protocol", "")
                addProperty("proto", 1)
            }.toString()
            // The run block folds transport errors, HTTP rejections, bad JSON and incomplete
            // sessions into one outcome. return@run leaves only this block, not the function.
            val outcome: AIPlusSessionNegotiation = run {
                val response = try {
                    client.request("POST", "/session", payload, null)
                } catch (throwable: Throwable) {
                    return@run Failure(throwable.message ?: throwable.javaClass.simpleName)
                }
                val body = runCatching { JsonParser.parseString(response.body).asJsonObject }.getOrNull()
                // A non-200 reply uses the server's "error" string, or "http_<code>" when there is
                // none, such as "http_503" for an empty 503 reply.
                if (response.code != 200) {
                    val errorCode = ((body?.get("error") as? JsonPrimitive)?.asString
                        ?: "http_${response.code}")
                    Rejected(errorCode, response.code)
                } else if (body == null) {
                    Failure("aiplus session decode failed (status ${response.code})")
                } else {
                    val built = AIPlusSession(
                        sessionId = AIPlusClient.readStringField(body, "session_id"),
                        protocol = AIPlusClient.readStringField(body, "protocol").ifBlank { "hysteria2" },
                        server = AIPlusClient.readStringField(body, "server"),
                        port = AIPlusClient.readIntField(body, "port"),
                        credential = AIPlusClient.readStringField(body, "credential"),
                        sni = AIPlusClient.readStringField(body, "sni"),
                        insecure = (body.get("insecure") as? JsonPrimitive)?.asBoolean ?: false,
                        up = AIPlusClient.readStringField(body, "up"),
                        down = AIPlusClient.readStringField(body, "down"),
                        assignedIpv6 = AIPlusClient.readStringField(body, "assigned_ipv6"),
                        ttlSeconds = AIPlusClient.readIntField(body, "ttl"),
                        heartbeatIntervalSeconds = AIPlusClient.readIntField(body, "heartbeat_interval"),
                        createdAtMs = System.currentTimeMillis(),
                    )
                    if (built.isValid) Success(built)
                    else Failure("aiplus session response incomplete")
                }
            }
            when (outcome) {
                is Success -> return outcome.session
                is Rejected -> {
                    lastError = outcome.error
                    // Fatal codes and any 4xx status end the retries; 5xx rejections and Failure
                    // outcomes use up the next attempt.
                    if (outcome.error in fatalErrorCodes) break
                    if (outcome.httpStatus in 400..499) break
                }
                is Failure -> {
                    lastError = outcome.message
                }
            }
            attempt++
        }
        // Runs only after retries run out or stop on a rejection. The last error seen becomes the
        // status message.
        AIPlusStatusHolder.status = AIPlusRuntimeStatus(
            errorMessage = lastError,
        )
        return null
    }

    /**
     * The heartbeat is cancelled even when no session exists. Client, status and the VPN snapshot
     * are left for the caller to update.
     */
    private fun closeSession(store: SessionStore, deleteRemote: Boolean) {
        heartbeatJob?.cancel()
        heartbeatJob = null
        val activeSession = session ?: return
        session = null
        lastSessionFingerprint = null
        store.clearSession()
        if (deleteRemote) {
            // Called from apply while the mutex is held, so the remote DELETE runs inside that
            // lock.
            controlClient?.checkStatus("DELETE", "/session/${activeSession.sessionId}", activeSession.sessionId)
        }
    }

    /**
     * Returns null on success, or a short reason string that apply shows as "reload_failed:
     * <reason>".
     */
    internal fun reloadRuntime(context: Context, nativeBridge: NinjaCoreBridge): String? {
        val prepared = PreparedRuntimeStore(context).load() ?: return "runtime_not_prepared"
        val state = VpnRuntimeStateBus.snapshotFlow.value
        // The state is checked before and after the native reload, because the kernel can stop
        // while the reload runs.
        if (!state.isServiceActive || !state.isCoreReady) {
            return "kernel_not_running"
        }
        val configBuilder = RuntimeConfigBuilder(context)
        // A missing profile directory is the only prepareRuntime failure checked here.
        if (configBuilder.prepareRuntime(prepared) is ProfileDirMissingFailure) {
            return "Prepared runtime profile directory is missing on disk."
        }
        val options = RuntimePreferencesRepository(context).read()
        val networkSignature = RuntimeVpnUtils.getActiveNetworkInterfaceName(context)
        val reloadResult = nativeBridge.reload(
            prepared,
            options,
            context.packageName,
            networkSignature,
        ) { configBuilder.resetStaleHome(prepared) }
        if (reloadResult is FailureResult) {
            return reloadResult.message
        }
        val currentState = VpnRuntimeStateBus.snapshotFlow.value
        if (!currentState.isServiceActive || !currentState.isCoreReady) {
            return "kernel_stopped"
        }
        // Restores the user's saved selector choices, so a core rebuilt from the profile keeps its
        // picks.
        val selections = RuntimeSelectionStore(context).loadSelectionsLocked(prepared.profileKey)
        for ((selectorGroupName, selectedOutboundTag) in selections) {
            nativeBridge.patchSelector(selectorGroupName, selectedOutboundTag)
        }
        // While a session is active, point AI proxy selector groups at the AI Plus outbound.
        if (session != null) {
            val selectionStore = RuntimeSelectionStore(context)
            // Only Selector or select groups whose names AIPlusConfigRewriter marks as AI proxy
            // groups and that list an "AI Plus" option are switched.
            nativeBridge.queryProxyGroups().forEach { group ->
                if (!group.type.equals("Selector", ignoreCase = true) &&
                    !group.type.equals("select", ignoreCase = true)
                ) return@forEach
                if (!AIPlusConfigRewriter.isAiProxyName(group.name)) return@forEach
                val hasAiPlusOption = group.options.any { option -> option.name == "AI Plus" }
                if (!hasAiPlusOption) return@forEach
                // The choice is saved only when the native patch succeeds, so the store matches
                // the core.
                if (nativeBridge.patchSelector(group.name, "AI Plus")) {
                    selectionStore.putSelection(prepared.profileKey, group.name, "AI Plus")
                }
            }
        }
        return null
    }

}
