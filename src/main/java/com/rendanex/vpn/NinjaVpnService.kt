/*
 * Runs the VPN as a foreground service: it prepares a core runtime for a profile and mode, starts
 * the core through NinjaCoreBridge, applies saved selector choices, then builds the Android TUN
 * interface and hands its descriptor to the core. Start and stop requests arrive as intents in
 * onStartCommand, and startup runs as a coroutine in serviceScope. Every failed stage publishes a
 * failure snapshot, removes the notification and stops the service. Once the tunnel is up, a
 * telemetry loop polls traffic and tunnel state each second and republishes snapshots to
 * VpnRuntimeStateBus. startupJob and telemetryJob are shared handles, and start, stop and destroy
 * cancel them before launching new work.
 */
package com.rendanex.vpn

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.ProxyInfo
import android.net.VpnService
import android.os.Build
import android.util.AtomicFile
import androidx.core.app.NotificationCompat
import com.rendanex.R
import com.rendanex.aiplus.AIPlusRuntimeCoordinator
import com.rendanex.app.AppProxyMode
import com.rendanex.app.RuntimeMode
import com.rendanex.app.RuntimePreferences
import com.rendanex.app.RuntimePreferencesRepository
import com.rendanex.core.CoreRuntimeRepository
import com.rendanex.core.CoreTrafficSnapshot
import com.rendanex.core.ErrorFailure2
import com.rendanex.core.FailureResult
import com.rendanex.core.FailureResult2
import com.rendanex.core.NinjaCoreBridge
import com.rendanex.core.PrepareResult
import com.rendanex.core.PreparedRuntime
import com.rendanex.core.RuntimeConfigBuilder
import com.rendanex.core.RuntimeSelectionStore
import com.rendanex.core.RuntimeSuccess
import com.rendanex.core.SuccessResult
import com.rendanex.core.TunStartFailed
import com.rendanex.core.TunStarted
import com.rendanex.subscription.SubscriptionParser
import com.rendanex.subscription.SubscriptionStore
import com.rendanex.v2.MainActivity
import com.rendanex.vnet.VnetRuntimeCoordinator
import com.rendanex.vnet.VnetStore
import java.io.File
import java.net.InetSocketAddress
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class NinjaVpnService : VpnService() {
    /**
     * SupervisorJob keeps a failing startup, stop or telemetry coroutine from cancelling its
     * siblings or the scope. Only onDestroy cancels the whole scope.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * These lateinit collaborators are assigned in onCreate, so every handler below relies on
     * onCreate having run first.
     */
    private lateinit var runtimeRepository: CoreRuntimeRepository
    private lateinit var runtimeInjector: RuntimeConfigBuilder
    private lateinit var runtimePreferencesRepository: RuntimePreferencesRepository
    private lateinit var selectionStore: RuntimeSelectionStore
    /**
     * Both handles are written from the main thread and from coroutines on Dispatchers.Default.
     * Each coroutine's finally block also resets its own handle to null.
     */
    private var startupJob: Job? = null
    private var telemetryJob: Job? = null
    private val telemetryLock = Any()

    /**
     * A single bridge instance per service object, so each start, stop, selector patch and traffic
     * query goes to the same core.
     */
    private val coreBridge = NinjaCoreBridge()

    override fun onCreate() {
        super.onCreate()
        // Registers with the bus before any code path can publish a snapshot.
        VpnRuntimeStateBus.registerSnapshotReceiver(this)
        runtimeRepository = CoreRuntimeRepository(applicationContext)
        runtimeInjector = RuntimeConfigBuilder(applicationContext)
        runtimePreferencesRepository = RuntimePreferencesRepository(applicationContext)
        selectionStore = RuntimeSelectionStore(applicationContext)
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every action other than ACTION_STOP starts the VPN. That includes a null intent, which
        // the system delivers when it recreates a sticky service.
        when (intent?.action) {
            ACTION_STOP -> {
                val clearedStatus = getString(R.string.vpn_status_service_stopped_cleared)
                handleStop(clearedStatus)
            }
            else -> handleStart(intent)
        }
        // START_STICKY lets the system recreate the service with a null intent, which then starts
        // with the RULE mode and "default" profile fallbacks.
        return Service.START_STICKY
    }

    /**
     * Cancels both jobs and the scope first, so no pending coroutine can publish after teardown.
     * The AI-plus coordinator is stopped without unregistering its selection, unlike the stop and
     * restart paths.
     */
    override fun onDestroy() {
        cancelStartup()
        stopTelemetryUpdates()
        serviceScope.cancel()
        AIPlusRuntimeCoordinator.onKernelStopping(this, deleteRemoteSession = false)
        VnetRuntimeCoordinator.onKernelStopping(this)
        // The core is stopped and a stopped status published only while the bus still reports an
        // active service.
        if (VpnRuntimeStateBus.snapshotFlow.value.isServiceActive) {
            coreBridge.stop()
            val stoppedStatus = getString(R.string.vpn_status_service_stopped)
            publishSnapshot(VpnServiceSnapshot(
                statusLine = stoppedStatus,
                lastUpdatedAtMs = System.currentTimeMillis()
            ))
        }
        super.onDestroy()
    }

    override fun onRevoke() {
        // The system calls onRevoke when VPN permission is withdrawn. It goes through the same
        // coroutine teardown as an explicit stop, with its own status text. That teardown ends in
        // stopSelf, so the default onRevoke (an immediate stopSelf, whose onDestroy would cancel
        // the teardown) is not called.
        val revokedStatus = getString(R.string.vpn_status_permission_revoked)
        handleStop(revokedStatus)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Passes the current snapshot and a factory that builds a start intent from a mode and
        // profile key. What happens with them is decided inside RuntimeVpnUtils.
        RuntimeVpnUtils.launchRuntime(this, VpnRuntimeStateBus.snapshotFlow.value, "VpnService") { mode, profileKey ->
            createStartIntent(this, mode, profileKey)
        }
        super.onTaskRemoved(rootIntent)
    }

    private fun handleStart(intent: Intent?) {
        // A missing extra, or a name that is not an enum constant, makes valueOf throw inside
        // runCatching and falls back to RULE. For example, "GLOBAL" parses, while "global" and
        // null both give RULE.
        val mode = intent?.getStringExtra(EXTRA_MODE)
            ?.let { runCatching { RuntimeMode.valueOf(it) }.getOrNull() }
            ?: RuntimeMode.RULE
        // A null, empty or whitespace-only key becomes "default". Any other key is kept as given,
        // untrimmed, so " a " stays " a ".
        val profileKey = intent?.getStringExtra(EXTRA_PROFILE_KEY)?.takeIf { it.trim().isNotEmpty() } ?: "default"
        // Read before the starting snapshot below sets isServiceActive to true. Reading it
        // afterwards would always report a running service.
        val wasRunning = VpnRuntimeStateBus.snapshotFlow.value.isServiceActive
        
        // startForeground is called synchronously in onStartCommand, before any coroutine, because
        // a service started in the foreground must promote itself promptly.
        startForeground(NOTIFICATION_ID, buildNotification(getString(R.string.vpn_notification_preparing_runtime)))
        val startingStatus = getString(R.string.vpn_status_service_starting)
        publishSnapshot(VpnServiceSnapshot(isServiceActive = true, statusLine = startingStatus, profileKey = profileKey, modeName = mode.name, lastUpdatedAtMs = System.currentTimeMillis()))
        
        // Cancellation does not wait for the old jobs to finish. It only asks them to stop at
        // their next suspension point.
        cancelStartup()
        stopTelemetryUpdates()
        startupJob = serviceScope.launch {
            try {
                // On a restart over a live tunnel, telemetry, coordinators, the core and the
                // prepared runtime are torn down before a new prepare begins.
                if (wasRunning) {
                    stopTelemetryUpdates()
                    AIPlusRuntimeCoordinator.onKernelStopping(this@NinjaVpnService, deleteRemoteSession = true)
                    VnetRuntimeCoordinator.onKernelStopping(this@NinjaVpnService)
                    coreBridge.stop()
                    runtimeRepository.clearPreparedRuntime()
                }
                AIPlusRuntimeCoordinator.clear(this@NinjaVpnService)
                VnetRuntimeCoordinator.onKernelStarting(this@NinjaVpnService)
                
                val storedSubscriptionText = SubscriptionStore(applicationContext).readConfig(profileKey)
                // A profile with no stored text (null) still goes on to prepare. Only a stored
                // placeholder subscription is rejected early, through the same ErrorFailure path
                // as a failed prepare.
                if (storedSubscriptionText != null && SubscriptionParser.isPlaceholderSubscription(storedSubscriptionText)) {
                    handlePrepareResult(ErrorFailure2(getString(R.string.error_no_active_subscription)))
                    return@launch
                }
                handlePrepareResult(runtimeRepository.prepare(profileKey, mode))
            } finally {
                // Runs on normal completion, on the early return and on cancellation alike. The
                // handle is cleared only while it still refers to this job.
                if (startupJob === coroutineContext[Job]) startupJob = null
            }
        }
    }

    /**
     * Drives the remaining stages in order: prepare result, core start, selector patching, then
     * TUN setup. Each failure stops telemetry, publishes a snapshot carrying coreError, removes
     * the notification and calls stopSelf. Failures that happen after the core has started also
     * call coreBridge.stop().
     */
    private fun handlePrepareResult(result: PrepareResult) {
        when (result) {
            is ErrorFailure2 -> {
                stopTelemetryUpdates()
                val prepFailureStatus = getString(R.string.vpn_status_runtime_preparation_failed)
                publishSnapshot(VpnServiceSnapshot(
                    statusLine = prepFailureStatus,
                    errorMessage = result.message, lastUpdatedAtMs = System.currentTimeMillis()
                ))
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
                return
            }
            is RuntimeSuccess -> Unit
        }
        
        // ErrorFailure has already returned, so result is a RuntimeSuccess here.
        val runtime = (result as RuntimeSuccess).runtime
        
        val runtimePreferences = runtimePreferencesRepository.read()
        // Read once per start. The interface name passed to the core is not refreshed while the
        // tunnel runs.
        val underlyingIfaceName = RuntimeVpnUtils.getActiveNetworkInterfaceName(this)
        val startOutcome = coreBridge.start(
            runtime,
            appVersionName(),
            runtimePreferences,
            packageName, // ✅ 注入包名
            underlyingIfaceName, // ✅ 注入物理出口
            runtime.profileDirPath,
            { runtimeInjector.resetStaleHome(runtime) }
        )

        if (startOutcome !is SuccessResult) {
            // Every start outcome other than SuccessResult is treated as a FailureResult.
            val startFailure = startOutcome as FailureResult2
            stopTelemetryUpdates()
            val bootstrapFailStatus = getString(R.string.vpn_status_core_bootstrap_failed)
            publishSnapshot(VpnServiceSnapshot(
                statusLine = bootstrapFailStatus,
                profileKey = runtime.profileKey,
                modeName = runtime.mode.name,
                controllerAddress = runtime.controllerAddress,
                runtimeConfigPath = runtime.runtimeConfigPath,
                runtimeHomeDir = runtime.homeDirPath,
                errorMessage = startFailure.message,
                lastUpdatedAtMs = System.currentTimeMillis()
            ))
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return
        }

        // Selectors are patched only after a successful core start, because each patchSelector
        // call goes through the running bridge. A non-null return is an error message.
        val selectionApplyError = applySavedSelections(runtime)
        if (selectionApplyError != null) {
            stopTelemetryUpdates()
            coreBridge.stop()
            val bootstrapFailStatus = getString(R.string.vpn_status_core_bootstrap_failed)
            publishSnapshot(VpnServiceSnapshot(
                statusLine = bootstrapFailStatus,
                profileKey = runtime.profileKey,
                modeName = runtime.mode.name,
                controllerAddress = runtime.controllerAddress,
                runtimeConfigPath = runtime.runtimeConfigPath,
                runtimeHomeDir = runtime.homeDirPath,
                errorMessage = selectionApplyError,
                lastUpdatedAtMs = System.currentTimeMillis()
            ))
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            return
        }

        // 内核就绪后，吊起底层 VPN 隧道！
        val tunOutcome = establishTunAndStart(runtime, runtimePreferences)
        // On success the notification and snapshot are updated first, then telemetry starts, and
        // only then do the AI-plus and VNet coordinators get the bridge.
        when (tunOutcome) {
            is CoreSuccess -> {
                val activeNotifText = getString(R.string.vpn_notification_core_tun_active, runtime.resolvedCoreAbi)
                maybeUpdateTrafficNotification(
                    statusLine = activeNotifText,
                    snapshot = coreBridge.queryTrafficSnapshot()
                )
                
                val coreActiveStatus = getString(R.string.vpn_status_core_tun_active, runtime.resolvedCoreAbi)
                publishActiveRuntimeSnapshot(
                    runtime = runtime,
                    reachableChecked = startOutcome.controllerAddress,
                    statusLine = coreActiveStatus,
                    tunnelState = tunOutcome.tunnelState ?: startOutcome.tunnelState,
                    trafficSnapshot = coreBridge.queryTrafficSnapshot()
                )
                // Seeds the telemetry loop with the core's controller address, so the loop skips
                // its own reachability check when that value is non-null.
                startTelemetryUpdates(runtime, startOutcome.controllerAddress)
                AIPlusRuntimeCoordinator.requestApply(this, coreBridge)
                VnetRuntimeCoordinator.onKernelReady(this, coreBridge)
            }
            is CoreFailure -> {
                stopTelemetryUpdates()
                coreBridge.stop()
                val tunFailStatus = getString(R.string.vpn_status_tun_bootstrap_failed)
                publishSnapshot(VpnServiceSnapshot(
                    statusLine = tunFailStatus,
                    profileKey = runtime.profileKey,
                    modeName = runtime.mode.name,
                    controllerAddress = runtime.controllerAddress,
                    runtimeConfigPath = runtime.runtimeConfigPath,
                    runtimeHomeDir = runtime.homeDirPath,
                    errorMessage = tunOutcome.message,
                    lastUpdatedAtMs = System.currentTimeMillis()
                ))
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
    }

    private fun establishTunAndStart(runtime: PreparedRuntime, runtimePreferences: RuntimePreferences): CoreResult {
        // Builder.setHttpProxy exists only from API 29, so the local HTTP listener is started only
        // there and only when the system proxy preference is on.
        val localProxyAddress = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && runtimePreferences.useSystemProxy) {
            startLocalHttpProxy()
        } else {
            null
        }
        val builder = Builder()
            .setSession(getString(R.string.app_name))
            .setMtu(9000)
            .setBlocking(false)
            .addAddress("172.19.0.1", 30) // TUN 虚拟本机IP

        if (runtimePreferences.bypassPrivateNetwork) {
            resources.getStringArray(R.array.bypass_private_route).forEach { route ->
                val slashIndex = route.indexOf('/')
                builder.addRoute(route.substring(0, slashIndex), Integer.parseInt(route.substring(slashIndex + 1)))
            }
            // The /32 route keeps the tunnel DNS address inside the tunnel even though only the
            // listed ranges are routed.
            builder.addRoute("172.19.0.2", 32) // Tun DNS 专线路由
            VnetStore(this).let { vnetStore ->
                if (vnetStore.readRequest().enabled) {
                    vnetStore.readNetworks().effective.forEach { cidr ->
                        try {
                            val slashIndex = cidr.indexOf('/')
                            if (slashIndex > 0) {
                                builder.addRoute(cidr.substring(0, slashIndex), cidr.substring(slashIndex + 1).toInt())
                            }
                        } catch (error: Throwable) {
                            // 忽略无效的 VNet 路由。
                        }
                    }
                }
            }
        } else {
            // A /0 route sends all IPv4 traffic into the tunnel.
            builder.addRoute("0.0.0.0", 0) // 全流量接管！
        }
        // DNS is always the tunnel peer address, in both routing modes.
        builder.addDnsServer("172.19.0.2")
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setMetered(false)
            // localProxyAddress is null below API 29, when the preference is off, or when the core
            // failed to start a listener; in those cases no HTTP proxy is set.
            if (runtimePreferences.useSystemProxy && localProxyAddress != null) {
                // The local-address exclusions are attached only when private networks bypass the
                // tunnel.
                val httpProxyBypassHosts = if (runtimePreferences.bypassPrivateNetwork) HTTP_PROXY_LOCAL_BYPASS_LIST else emptyList()
                val httpProxy = ProxyInfo.buildDirectProxy(
                    localProxyAddress.address.hostAddress,
                    localProxyAddress.port,
                    httpProxyBypassHosts
                )
                builder.setHttpProxy(httpProxy)
            }
        }
        if (runtimePreferences.allowBypass) {
            builder.allowBypass()
        }
        applyPerAppProxyRules(builder, runtimePreferences)

        // establish() returns null when the app is not, or no longer, prepared as the VPN.
        val establishedFd = builder.establish()
            ?: return CoreFailure(getString(R.string.vpn_error_establish_returned_null))
        // detachFd transfers ownership of the raw descriptor to the core. The ParcelFileDescriptor
        // wrapper will no longer close it.
        val detachedFd = establishedFd.detachFd()

        // protect() keeps the core's own outbound sockets out of the tunnel, so they do not loop
        // back into it. When DNS hijack is on, NET_ANY is passed instead of the tunnel DNS
        // address.
        val tunOutcome = coreBridge.startTun(
            tunFd = detachedFd,
            tunGateway = "172.19.0.1/30",
            tunPortal = "172.19.0.2",
            dns = if (runtimePreferences.dnsHijackEnabled) NET_ANY else "172.19.0.2",
            protectSocket = { fd -> this.protect(fd) },
            resolveConnectionOwner = { protocol, source, target -> querySocketOwnerUid(protocol, source, target) }
        )
        return when (tunOutcome) {
            is TunStarted -> CoreSuccess(tunOutcome.tunnelState)
            is TunStartFailed -> CoreFailure(tunOutcome.message)
        }
    }

    /**
     * Resolves which app UID owns a connection, for the core's per-connection queries. Returns -1
     * on API below 29, when ConnectivityManager is missing, or when address parsing or the lookup
     * throws. The lookup can throw SecurityException when this app is not the active VPN.
     */
    private fun querySocketOwnerUid(
        protocol: Int,
        source: String,
        target: String
    ): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return -1
        }
        val connectivityManager = getSystemService(ConnectivityManager::class.java) ?: return -1
        return runCatching {
            connectivityManager.getConnectionOwnerUid(
                protocol,
                RuntimeVpnUtils.resolveSocketAddress(source),
                RuntimeVpnUtils.resolveSocketAddress(target)
            )
        }.getOrDefault(-1)
    }

    private fun startLocalHttpProxy(): InetSocketAddress? {
        val listenAddress = "127.${random.nextInt(199) + 1}.${random.nextInt(199) + 1}.${random.nextInt(199) + 1}:0"
        val httpAddress = coreBridge.startHttp(listenAddress)?.trim().orEmpty()
        // A null or blank reply from the core means no listener, and the HTTP proxy is then
        // skipped.
        if (httpAddress.isEmpty()) {
            return null
        }
        return runCatching { RuntimeVpnUtils.resolveSocketAddress(httpAddress) }.getOrNull()
    }

    /**
     * Own package is always removed, so this app's traffic is never listed. An allow list that is
     * empty after that removal leads to no addAllowedApplication call, which per
     * VpnService.Builder routes every app. Allow and deny calls are never mixed, because the
     * builder refuses both on one interface.
     */
    private fun applyPerAppProxyRules(builder: Builder, runtimePreferences: RuntimePreferences) {
        when (runtimePreferences.appProxyMode) {
            AppProxyMode.AllApps -> Unit
            AppProxyMode.AllowList -> {
                val selectedPackages = runtimePreferences.selectedPackages
                selectedPackages
                    .sorted()
                    .minus(this.packageName)
                    .distinct()
                    .forEach { packageName ->
                        try {
                            // NameNotFoundException is thrown for packages that are not installed.
                            // Those are skipped so one stale entry cannot abort the tunnel.
                            builder.addAllowedApplication(packageName)
                        } catch (error: PackageManager.NameNotFoundException) {
                            // 应用未安装，跳过。
                        }
                    }
            }
            AppProxyMode.DenyList -> {
                val selectedPackages = runtimePreferences.selectedPackages
                selectedPackages
                    .asSequence()
                    .filterNot { packageName -> packageName == this.packageName }
                    .toMutableList()
                    .apply { sort() }
                    .forEach { packageName ->
                        try {
                            builder.addDisallowedApplication(packageName)
                        } catch (error: PackageManager.NameNotFoundException) {
                            // 应用未安装，跳过。
                        }
                    }
            }
        }
    }

    /**
     * Returns null on success, or a user-facing error that aborts startup. The stored map is
     * copied into a LinkedHashMap so it can be modified without touching the store, while keeping
     * its order. In GLOBAL mode a missing or blank "GLOBAL" choice is filled from the first match
     * in the runtime config and written back to the store.
     */
    private fun applySavedSelections(runtime: PreparedRuntime): String? {
        val effectiveSelections = LinkedHashMap(selectionStore.loadSelections(runtime.profileKey))
        
        if (runtime.mode == RuntimeMode.GLOBAL) {
            val globalSelection = effectiveSelections["GLOBAL"]
            if (globalSelection.isNullOrBlank()) {
                val runtimeConfigJson = runtimeRepository.readConfig(runtime.runtimeConfigPath)
                    ?: return getString(R.string.error_global_mode_proxy_required)
                val fallbackSelector = SubscriptionParser.findFirstMatch(
                    runtimeConfigJson,
                    emptyList()
                ) ?: return getString(R.string.error_global_mode_proxy_required)
                selectionStore.putSelection(runtime.profileKey, "GLOBAL", fallbackSelector)
                effectiveSelections["GLOBAL"] = fallbackSelector
            }
        }
        
        if (effectiveSelections.isEmpty()) {
            return null
        }
        
        // patchSelector runs for every entry, even after an earlier one fails. filterNot keeps the
        // keys whose patch returned false.
        val failedSelectors = effectiveSelections.entries
            .filterNot { coreBridge.patchSelector(it.key, it.value) }
            .map { it.key }
            
        // In GLOBAL mode, a failed key starting with "GLOBAL" is fatal. Other failures are
        // recorded and startup continues: with {GLOBAL: A, Proxy: B} and only Proxy failing,
        // appendEntries gets ["Proxy"] and null is returned.
        if (runtime.mode == RuntimeMode.GLOBAL && failedSelectors.any { it.startsWith("GLOBAL") }) {
            val failedTarget = effectiveSelections["GLOBAL"]
            return getString(R.string.error_global_mode_proxy_apply_failed, failedTarget.orEmpty())
        }
        
        if (failedSelectors.isNotEmpty()) {
            selectionStore.appendEntries(runtime.profileKey, failedSelectors)
        }
        return null
    }

    /**
     * Runs in the service scope, so the caller returns at once. The order is: cancel jobs, wait for
     * a running startup to finish, stop coordinators, stop the core, clear the prepared runtime,
     * delete the DNS map, publish, and only then stopSelf. That order lets the final snapshot land
     * before onDestroy cancels the scope.
     */
    private fun handleStop(statusLine: String) {
        serviceScope.launch {
            val pendingStartup = startupJob
            cancelStartup()
            pendingStartup?.join()
            stopTelemetryUpdates()
            AIPlusRuntimeCoordinator.onKernelStopping(this@NinjaVpnService, deleteRemoteSession = true)
            VnetRuntimeCoordinator.onKernelStopping(this@NinjaVpnService)
            coreBridge.stop()
            runtimeRepository.clearPreparedRuntime()

            // 清理落盘的 DNS 映射文件。
            val mapFile = File(applicationContext.noBackupFilesDir, "runtime/builtin-dns-map.json")
            // AtomicFile.delete also removes any companion files the class keeps beside the base
            // file.
            AtomicFile(mapFile).delete()
            
            publishSnapshot(VpnServiceSnapshot(
                statusLine = statusLine,
                lastUpdatedAtMs = System.currentTimeMillis()
            ))
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    /**
     * Starts from the bus's previous snapshot, so fields not named here survive. A null controller
     * address, tunnel state or total-byte value keeps the previous one. The current upload and
     * download byte counts have no fallback, so they become null when trafficSnapshot is null.
     */
    private fun publishActiveRuntimeSnapshot(
        runtime: PreparedRuntime,
        reachableChecked: String?,
        statusLine: String,
        tunnelState: String?,
        trafficSnapshot: CoreTrafficSnapshot? = null
    ) {
        val previous = VpnRuntimeStateBus.snapshotFlow.value
        publishSnapshot(previous.copy(
            isServiceActive = true,
            isTunReady = true,
            isCoreReady = true,
            statusLine = statusLine,
            profileKey = runtime.profileKey,
            modeName = runtime.mode.name,
            controllerAddress = reachableChecked ?: previous.controllerAddress,
            runtimeConfigPath = runtime.runtimeConfigPath,
            runtimeHomeDir = runtime.homeDirPath,
            tunnelState = tunnelState ?: previous.tunnelState,
            nativeCurrentUploadBytes = trafficSnapshot?.currentUploadBytes,
            nativeCurrentDownloadBytes = trafficSnapshot?.currentDownloadBytes,
            nativeTotalUploadBytes = trafficSnapshot?.totalUploadBytes ?: previous.nativeTotalUploadBytes,
            nativeTotalDownloadBytes = trafficSnapshot?.totalDownloadBytes ?: previous.nativeTotalDownloadBytes,
            coreLogEntries = coreBridge.recentNativeLogcatEntries(limit = 80),
            errorMessage = null,
            lastUpdatedAtMs = System.currentTimeMillis()
        ))
    }

    /**
     * Polls once per TELEMETRY_POLL_INTERVAL_MS until cancelled. Each pass prefers the
     * repository's current runtime when it is for the same profile, and otherwise uses the runtime
     * it was started with.
     */
    private fun startTelemetryUpdates(
        runtime: PreparedRuntime,
        initialReachableChecked: String?
    ) {
        stopTelemetryUpdates()
        telemetryJob = serviceScope.launch {
            var cachedReachableChecked: String? = initialReachableChecked
            try {
                while (isActive) {
                    val currentRuntime = runtimeRepository.preparedRuntimeStore.load()
                        ?.takeIf { it.profileKey == runtime.profileKey }
                        ?: runtime
                    // Reachability is rechecked every pass while the cached value is null. Once
                    // non-null, it is reused for every later pass.
                    if (cachedReachableChecked == null) {
                        cachedReachableChecked = RuntimeVpnUtils.isReachable(currentRuntime.controllerAddress)
                    }
                    val reachableChecked = cachedReachableChecked

                    // Keeps whatever status line the bus already holds, such as the active-tunnel
                    // text published at start. The active text is rebuilt only when that line is
                    // blank.
                    val activeStatusLine = VpnRuntimeStateBus.snapshotFlow.value.statusLine.ifBlank {
                        getString(R.string.vpn_status_core_tun_active, currentRuntime.resolvedCoreAbi)
                    }
                    val trafficSnapshot = coreBridge.queryTrafficSnapshot()
                    val tunnelState = coreBridge.queryTunnelState()
                    // The queries block; a service stopped or destroyed meanwhile has published its
                    // stopped status, which this pass must not overwrite. The lock keeps a stop
                    // from landing between the check and the publish.
                    synchronized(telemetryLock) {
                        ensureActive()
                        publishActiveRuntimeSnapshot(
                            runtime = currentRuntime,
                            reachableChecked = reachableChecked,
                            statusLine = activeStatusLine,
                            tunnelState = tunnelState,
                            trafficSnapshot = trafficSnapshot
                        )
                    }
                    maybeUpdateTrafficNotification(activeStatusLine, trafficSnapshot)
                    // delay is a cancellation point, so a cancel takes effect here, or at the
                    // isActive check, and then the finally block runs.
                    delay(TELEMETRY_POLL_INTERVAL_MS)
                }
            } finally {
                if (telemetryJob === coroutineContext[Job]) telemetryJob = null
            }
        }
    }

    private fun stopTelemetryUpdates() {
        // Cancellation is cooperative; a pass that is publishing finishes first, and once this
        // returns no pass publishes again.
        synchronized(telemetryLock) { telemetryJob?.cancel() }
        telemetryJob = null
    }

    private fun cancelStartup() {
        startupJob?.cancel()
        startupJob = null
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26; older versions post without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val manager = getSystemService(NotificationManager::class.java) ?: return
        val channel = NotificationChannel(
            CHANNEL_ID,
            getString(R.string.vpn_notification_channel_name),
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = getString(R.string.vpn_notification_channel_description)
        }
        manager.createNotificationChannel(channel)
    }

    private fun updateNotification(statusLine: String, trafficText: String?) {
        val manager = getSystemService(NotificationManager::class.java) ?: return
        manager.notify(NOTIFICATION_ID, buildNotification(statusLine, trafficText))
    }

    private fun maybeUpdateTrafficNotification(
        statusLine: String,
        snapshot: CoreTrafficSnapshot?
    ) {
        // Preferences are read on every call, so toggling traffic display takes effect on the next
        // telemetry pass.
        val notificationTrafficText = if (runtimePreferencesRepository.read().showTrafficInNotification) {
             RuntimeVpnUtils.buildTrafficNotificationText(this, snapshot)
        } else {
            null
        }
        updateNotification(statusLine, notificationTrafficText)
    }

    @Suppress("DEPRECATION")
    private fun buildNotification(statusLine: String, trafficText: String? = null): Notification {
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(trafficText ?: getString(R.string.app_name))
            .setContentText(statusLine)
            .setSubText(if (trafficText != null) getString(R.string.app_name) else null)
            .setTicker(trafficText)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setSilent(true)
            .setContentIntent(mainActivityPendingIntent())
        return builder.build()
    }

    private fun mainActivityPendingIntent(): PendingIntent {
        val launcherIntent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        // Request code 0 is fixed, so every build reuses one PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its extras.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        return PendingIntent.getActivity(this, 0, launcherIntent, flags)
    }

    private fun publishSnapshot(snapshot: VpnServiceSnapshot) {
        VpnRuntimeStateBus.publishSnapshot(this, snapshot)
    }

    /**
     * A null or blank versionName, or a failed lookup, yields "1.0".
     */
    private fun appVersionName(): String =
        runCatching {
            packageManager.getPackageInfo(packageName, 0).versionName
        }.getOrNull().orEmpty().ifBlank { "1.0" }

    companion object {
        private const val CHANNEL_ID = "ninja_vpn"
        private const val EXTRA_PROFILE_KEY = "extra_profile_key"
        private const val EXTRA_MODE = "extra_mode"
        private const val NOTIFICATION_ID = 7601
        private const val TELEMETRY_POLL_INTERVAL_MS = 1_000L
        private const val NET_ANY = "0.0.0.0"

        /** The owner lookup as the core's owner-query callback (ScreenContentLambda6 variant 5) calls it. */
        @JvmStatic
        fun queryOwnerUid(service: NinjaVpnService, protocol: Int, source: String, target: String): Int =
            service.querySocketOwnerUid(protocol, source, target)
        
        /**
         * createStartIntent sets this action, but onStartCommand starts on any action that is not
         * ACTION_STOP.
         */
        private const val ACTION_START = "com.rendanex.vpn.START"
        private const val ACTION_STOP = "com.rendanex.vpn.STOP"
        /**
         * Used only to pick a random loopback address for the local HTTP listener.
         */
        private val random = SecureRandom()

        private val HTTP_PROXY_LOCAL_BYPASS_LIST = listOf(
            "localhost",
            "*.local",
            "127.*",
            "10.*",
            "172.16.*",
            "172.17.*",
            "172.18.*",
            "172.19.*",
            "172.20.*",
            "172.21.*",
            "172.22.*",
            "172.23.*",
            "172.24.*",
            "172.25.*",
            "172.26.*",
            "172.27.*",
            "172.28.*",
            "172.29.*",
            "172.30.*",
            "172.31.*",
            "192.168.*"
        )

        /**
         * The mode is sent by enum name and parsed back with valueOf in handleStart, so renaming
         * an enum constant breaks intents that were already pending.
         */
        fun createStartIntent(context: Context, mode: RuntimeMode, profileKey: String): Intent =
            Intent(context, NinjaVpnService::class.java)
                .setAction(ACTION_START)
                .putExtra(EXTRA_MODE, mode.name)
                .putExtra(EXTRA_PROFILE_KEY, profileKey)

        // The restart intent onTaskRemoved builds, under the name the restart lambda calls.
        fun onRuntimeModeChanged(service: NinjaVpnService, mode: RuntimeMode, profileKey: String): Intent =
            createStartIntent(service, mode, profileKey)

        // The deny list's own-package test and the core's socket protection, in the static form
        // that VpnServiceCallback calls.
        @JvmStatic
        fun acceptsName(service: NinjaVpnService, packageName: String): Boolean = packageName == service.packageName

        @JvmStatic
        fun protectSocket(service: NinjaVpnService, fd: Int): Boolean = service.protect(fd)
    }
}
