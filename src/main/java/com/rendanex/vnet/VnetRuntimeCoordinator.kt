/*
 * Keeps the VNet feature in step with the running kernel. A request launches apply(), which runs
 * under one mutex and reads the latest VnetStore request. When a signature of the network settings
 * changes it reloads the kernel config, then pushes credentials through PUT /credentials and
 * starts a background GET /status poll. Results go into VnetStatusHolder.status and are surfaced
 * by republishing the VPN runtime snapshot with a fresh timestamp. The kernel start and stop hooks
 * cancel both jobs and forget the applied signature and pushed token, so the next apply starts
 * from scratch.
 */
package com.rendanex.vnet

import android.content.Context
import com.google.gson.Gson
import com.rendanex.app.RuntimePreferencesStore
import com.rendanex.core.FailureResult
import com.rendanex.core.NinjaCoreBridge
import com.rendanex.core.PreparedRuntime
import com.rendanex.core.PreparedRuntimeStore
import com.rendanex.core.ProfileDirMissingFailure
import com.rendanex.core.RuntimeConfigBuilder
import com.rendanex.core.RuntimeSelectionStore
import com.rendanex.vpn.RuntimeVpnUtils
import com.rendanex.vpn.VpnRuntimeStateBus
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.AppLog

object VnetRuntimeCoordinator {
  /**
   * The delay comes before each fetch, so the first poll fetch lands 5 s after polling starts;
   * apply itself already fetches once right away.
   */
  private const val POLL_INTERVAL_MS = 5_000L

  /**
   * SupervisorJob keeps one failed apply or poll coroutine from cancelling the scope, and with it
   * every later launch.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  /**
   * apply and every poll tick take this lock. Mutex is not reentrant, so code that already holds
   * it must launch a new apply rather than call apply directly.
   */
  private val mutex = Mutex()
  private val gson = Gson()
  /**
   * Stored as the application context, so the singleton holds no Activity.
   */
  private var context: Context? = null
  private var coreBridge: NinjaCoreBridge? = null
  private var applyJob: Job? = null
  // The kernel hooks clear these on the caller's thread while apply and the poll run on IO.
  @Volatile private var pollJob: Job? = null
  /**
   * Signature last loaded into the kernel; null means the next enabled apply must reload.
   */
  @Volatile private var appliedSignature: String? = null
  /** Last access token successfully pushed via /credentials. Used to detect token
   *  refreshes by comparing against what's currently in VnetStore. */
  @Volatile private var lastPushedToken: String? = null

  /**
   * Each call cancels any pending apply and launches a fresh one, so a burst of requests collapses
   * to the latest. apply reads the context and bridge stored here.
   */
  fun requestApply(
    context: Context,
    coreBridge: NinjaCoreBridge,
  ) {
    this.context = context.applicationContext
    this.coreBridge = coreBridge
    applyJob?.cancel()
    applyJob = scope.launch { apply() }
  }

  fun onKernelReady(
    context: Context,
    coreBridge: NinjaCoreBridge,
  ) {
    requestApply(context, coreBridge)
  }

  /**
   * Kernel is starting. Clear all VNet state; if VNet is enabled, show an
   * empty status until the kernel is ready and apply() runs.
   */
  fun onKernelStarting(context: Context) {
    applyJob?.cancel()
    applyJob = null
    pollJob?.cancel()
    pollJob = null
    // Clearing these makes the first apply after the kernel is ready reload the config and push
    // credentials again.
    appliedSignature = null
    lastPushedToken = null
    val enabled = VnetStore(context.applicationContext).readRequest().enabled
    // An empty VnetUiState marks enabled VNet as pending, while null shows nothing for disabled
    // VNet.
    VnetStatusHolder.status = if (enabled) VnetUiState() else null
  }

  /**
   * Kernel is shutting down. Best-effort session teardown, then wipe all
   * cached state.
   */
  fun onKernelStopping(context: Context) {
    applyJob?.cancel()
    applyJob = null
    pollJob?.cancel()
    pollJob = null
    appliedSignature = null
    lastPushedToken = null
    val bridge = coreBridge
    if (bridge != null) {
      // Uses the bridge from the last requestApply, and a failing DELETE must not stop the status
      // from being cleared.
      runCatching { bridge.vnetRequest("DELETE", "/sessions", "") }
    }
    VnetStatusHolder.status = null
    AppLog.logDebug("VNET", "kernel_stopping: session deleted, status cleared")
  }

  /**
   * The convergence loop.
   *
   * The mutex serializes calls so exactly one runs at a time. Because apply()
   * re-reads VnetStore *inside* the lock, any mutation that landed in storage
   * before this coroutine acquired the lock is always visible.
   *
   * Flow on each call:
   *   1. Read VnetStore (latest).
   *   2. Not enabled → clear state, DELETE session.
   *   3. Not usable (merchant disabled, client outdated, class too low, not signed in)
   *      → publish a diagnostic state.
   *   4. Compute network signature.
   *   5. Signature changed → reload kernel config.
   *   6. PUT /credentials (push device, merchant and access token to the running kernel).
   *   7. Start GET /status poll if not already running.
   *   8. Fetch /status and publish result.
   */
  private suspend fun apply() {
    // Kernel reload and bridge calls all run while the lock is held, so a poll tick waits until
    // apply finishes.
    mutex.withLock {
      val ctx = context ?: return
      val cb = coreBridge ?: return
      val store = VnetStore(ctx)
      val request = store.readRequest()

      if (!request.enabled) {
        // A reload is needed only if a config was applied earlier; otherwise the kernel already
        // runs without VNet settings.
        val wasApplied = appliedSignature != null
        pollJob?.cancel()
        pollJob = null
        runCatching { cb.vnetRequest("DELETE", "/sessions", "") }
        VnetStatusHolder.status = null
        if (wasApplied) {
          val error = reloadKernel(ctx, cb)
          if (error == null) {
            appliedSignature = null
          } else {
            AppLog.logWarning("VNET", "apply: disable reload failed: $error")
          }
        }
        publishStatus(ctx)
        return
      }

      if (!request.isUsable) {
        // Reasons are checked in order, so the first failing one wins. For example, empty relays
        // with minProto 2 reports merchant_disabled, and not_signed_in is left when the other
        // checks pass.
        val desired =
          when {
            !request.merchantEnabled || request.relays.isEmpty() -> "merchant_disabled"
            request.minProto > 1 -> "client_outdated"
            !VnetModelsKt.vnetClassSufficient(request.minClass, request.userClass) -> "class_too_low"
            else -> "not_signed_in"
          }
        VnetStatusHolder.status =
          VnetUiState(errorMessage = desired)
        publishStatus(ctx)
        return
      }

      // Signature covers relay, device and routing settings; any change
      // triggers a full kernel reload.
      val cached = store.readNetworks()
      // Values are joined with "#", and a null relay contributes "null" entries. cached.effective
      // is included, so server networks saved by refreshStatus also force a reload.
      val signature =
        listOf(
          request.relay?.addr,
          request.relay?.pin,
          request.deviceId,
          request.deviceName,
          request.dialupFilter,
          request.allowAllPorts,
          request.allowedPorts,
          request.forwards,
          cached.effective,
        ).joinToString("#")

      if (signature != appliedSignature) {
        val error = reloadKernel(ctx, cb)
        // A kernel hook that cancelled this apply during the blocking reload has cleared the state.
        coroutineContext.ensureActive()
        if (error != null) {
          VnetStatusHolder.status =
            VnetUiState(
              errorMessage = "reload_failed: $error",
            )
          publishStatus(ctx)
          return
        }
        // Stored only after a successful reload, so a failed reload is retried on the next apply.
        appliedSignature = signature
      }

      // Push current credentials into the running kernel (idempotent).
      pushCredentials(cb, request)
      coroutineContext.ensureActive()

      // Ensure the poll loop is running.
      ensurePolling(ctx, cb)

      // Do an immediate status fetch.
      refreshStatus(ctx, cb)
    }
  }

  private fun ensurePolling(
    ctx: Context,
    cb: NinjaCoreBridge,
  ) {
    // A cancelled or finished job reports inactive, so a new loop starts; an active one is never
    // duplicated.
    if (pollJob?.isActive == true) return
    pollJob =
      scope.launch {
        while (isActive) {
          delay(POLL_INTERVAL_MS)
          // Don't trigger VNet refresh when the VPN service isn't running
          // or the kernel isn't ready.
          val snap = VpnRuntimeStateBus.snapshotFlow.value
          // A skipped tick does not end the loop; it checks again after the next delay.
          if (snap.isServiceActive && snap.isCoreReady) {
            mutex.withLock { refreshStatus(ctx, cb) }
          }
        }
      }
  }

  /** Push current credentials into the running kernel via PUT /credentials. */
  private fun pushCredentials(
    cb: NinjaCoreBridge,
    request: VnetRequest,
  ) {
    val body =
      gson.toJson(
        mapOf(
          "device_id" to request.deviceId,
          "merchant_id" to request.merchantId,
          "access_token" to request.accessToken,
          "token_device_id" to (request.tokenDeviceId?.takeIf { it.isNotBlank() } ?: request.deviceId),
        ),
      )
    // A null reply or an unparsable wrapper leaves result null and is logged as a failure.
    // lastPushedToken then stays unchanged, so refreshStatus may push again.
    val result = cb.vnetRequest("PUT", "/credentials", body)?.let { parseResult(it) }
    if (result?.ok == true) {
      lastPushedToken = request.accessToken
    } else {
      AppLog.logWarning("VNET", "pushCredentials: failed status=${result?.status} body=${result?.body}")
    }
  }

  private suspend fun refreshStatus(
    ctx: Context,
    cb: NinjaCoreBridge,
  ) {
    // A null reply or an unparsable wrapper returns without touching the status. A body that fails
    // to parse gives a null envelope and so the no_outbound state.
    val raw = cb.vnetRequest("GET", "/status", "") ?: return
    // A cancelled apply or poll (a kernel hook ran during the request) publishes nothing.
    coroutineContext.ensureActive()
    val result = parseResult(raw) ?: return
    val envelope =
      runCatching {
        gson.fromJson(result.body, VnetStatusEnvelope::class.java)
      }.getOrNull()

    val store = VnetStore(ctx)
    val request = store.readRequest()

    // Pick our client: match by deviceId if possible, fall back to first client.
    val client =
      envelope?.clients?.firstOrNull { it.deviceId == request.deviceId }
        ?: envelope?.clients?.firstOrNull()

    val previousStatus = VnetStatusHolder.status

    if (client == null) {
      // No client reported; keep the previous stale-routes flag.
      VnetStatusHolder.status =
        VnetUiState(desiredState = "no_outbound", routesStale = previousStatus?.routesStale == true)
      publishStatus(ctx)
      return
    }
    // If the kernel is still waiting for credentials or rejected them, push
    // the current ones again only when the token actually changed.
    if ((client.state == "waiting_credentials" || client.state == "auth_failed") &&
      request.isUsable && request.accessToken != lastPushedToken
    ) {
      pushCredentials(cb, request)
    }

    // Non-blank CIDRs announced for our client.
    val serverNetworks = client.networkList.map { it.cidr }
      .filter { it.isNotBlank() }
      .distinct()

    var routesStale = previousStatus?.routesStale == true

    // Sets are compared, so order or duplicates alone do not trigger a reload. An empty server
    // list never overwrites the cache.
    if (serverNetworks.isNotEmpty() && serverNetworks.toSet() != store.readNetworks().effective.toSet()) {
      // Server changed its networks: persist them and reload the kernel.
      store.saveNetworks(VnetNetworksCache(serverNetworks))
      AppLog.logDebug("VNET", "refreshStatus: server networks changed → reloading kernel: $serverNetworks")
      // This runs while the caller holds the mutex, so the new apply is launched and waits for the
      // lock. The cleared signature forces it to reload.
      appliedSignature = null
      scope.launch { apply() }
      // With private networks bypassed, the new routes are marked stale.
      if (RuntimePreferencesStore(ctx).read().bypassPrivateNetwork) {
        // Once set, the flag is carried forward through previousStatus until a path that ignores
        // it replaces the status.
        routesStale = true
      }
    }

    VnetStatusHolder.status =
      VnetUiState(
        desiredState = client.state,
        client = client,
        routesStale = routesStale,
      )
    publishStatus(ctx)
  }

  private fun reloadKernel(
    context: Context,
    coreBridge: NinjaCoreBridge,
  ): String? {
    // Returned strings become "reload_failed: <value>" in apply; null means success.
    val prepared =
      PreparedRuntimeStore(context).load()
        ?: return "runtime_not_prepared"
    // Only reload while the VPN service is active and the kernel is ready.
    val snap = VpnRuntimeStateBus.snapshotFlow.value
    if (!snap.isServiceActive || !snap.isCoreReady) {
      return "kernel_not_running"
    }
    val builder = RuntimeConfigBuilder(context)
    val prepareResult = builder.prepareRuntime(prepared)
    if (prepareResult is ProfileDirMissingFailure) {
      return "Prepared runtime profile directory is missing on disk."
    }
    val reloadResult =
      coreBridge.reload(
        prepared,
        RuntimePreferencesStore(context).read(),
        context.packageName,
        RuntimeVpnUtils.getActiveNetworkInterfaceName(context),
      ) {
        // Passed to reload as a callback.
        builder.resetStaleHome(prepared)
      }
    return if (reloadResult is FailureResult) {
      reloadResult.message
    } else {
      // The snapshot is read again because the service may stop during the reload. In that case
      // the result is kernel_stopped and selections are not restored.
      val s = VpnRuntimeStateBus.snapshotFlow.value
      if (!s.isServiceActive || !s.isCoreReady) {
        "kernel_stopped"
      } else {
        // Restore saved selector choices after the reload.
        restoreSelections(context, coreBridge, prepared)
        AppLog.logInfo("VNET", "reloadKernel: success")
        null
      }
    }
  }

  /** True when the prepared runtime's profile directory is in place, the check reloadKernel makes. */
  @JvmStatic
  fun isRuntimeProfileReady(builder: RuntimeConfigBuilder, prepared: PreparedRuntime): Boolean =
    builder.prepareRuntime(prepared) !is ProfileDirMissingFailure

  private fun restoreSelections(context: Context, bridge: NinjaCoreBridge, prepared: PreparedRuntime) {
    // A failed patch is logged for that group and does not stop the rest or fail the reload.
    val selections = RuntimeSelectionStore(context).loadSelectionsLocked(prepared.profileKey)
    for ((group, outbound) in selections) {
      if (!bridge.patchSelector(group, outbound)) {
        AppLog.logWarning("SELECTOR", "restoreSelections: failed to patch $group -> $outbound")
      }
    }
  }

  // Nothing is published while the service is inactive. The copy differs from the current
  // snapshot only in lastUpdatedAtMs.
  private fun publishStatus(context: Context) = VpnRuntimeStateBus.refreshSnapshot(context)

  private fun parseResult(raw: String): VnetHttpResult? =
    runCatching {
      // status falls back to 0 when it is missing or not a number, and body falls back to an empty
      // string. Any parse exception yields null.
      val obj = gson.fromJson(raw, Map::class.java) as Map<*, *>
      VnetHttpResult(
        status = (obj["status"] as? Number)?.toInt() ?: 0,
        body = obj["body"]?.toString().orEmpty(),
      )
    }.getOrNull()

  /**
   * Returns null before any requestApply has stored a bridge, or when the bridge returns null. It
   * does not take the mutex.
   */
  fun request(
    method: String,
    path: String,
    body: String,
  ): VnetHttpResult? {
    val cb = coreBridge ?: return null
    return parseResult(cb.vnetRequest(method, path, body) ?: return null)
  }
}
