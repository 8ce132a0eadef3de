/*
 * Runs the proxy core without a VPN tunnel, for the CoreOnly access mode: a foreground service that
 * prepares a core runtime for a profile and mode, starts the core through NinjaCoreBridge and applies
 * the saved selector choices, leaving the core's own listeners (mixed port, controller) as the way in.
 * Start and stop requests arrive as CORE_START and CORE_STOP intents (CoreIntentFactory,
 * NinjaRuntimeCommandReceiver); every other action, including the null sticky restart, starts. Each
 * stage publishes a VpnServiceSnapshot to VpnRuntimeStateBus, and once the core is up a telemetry
 * loop republishes traffic and tunnel state every second, as NinjaVpnService does for the tunnel.
 */
package com.rendanex.vpn

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.rendanex.R
import com.rendanex.app.RuntimeMode
import com.rendanex.app.RuntimePreferencesRepository
import com.rendanex.core.CoreRuntimeRepository
import com.rendanex.core.ErrorFailure2
import com.rendanex.core.FailureResult2
import com.rendanex.core.NinjaCoreBridge
import com.rendanex.core.PrepareResult
import com.rendanex.core.PreparedRuntime
import com.rendanex.core.RuntimeConfigBuilder
import com.rendanex.core.RuntimeSelectionStore
import com.rendanex.core.RuntimeSuccess
import com.rendanex.core.SuccessResult
import com.rendanex.v2.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class NinjaCoreService : Service() {
    private val serviceScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private lateinit var runtimeRepository: CoreRuntimeRepository
    private lateinit var runtimeInjector: RuntimeConfigBuilder
    private lateinit var runtimePreferencesRepository: RuntimePreferencesRepository
    private lateinit var selectionStore: RuntimeSelectionStore
    private var startupJob: Job? = null
    private var telemetryJob: Job? = null

    /**
     * One bridge per service object, so start, selector patches, telemetry and stop reach the same
     * core.
     */
    private val coreBridge = NinjaCoreBridge()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        VpnRuntimeStateBus.registerSnapshotReceiver(this)
        runtimeRepository = CoreRuntimeRepository(applicationContext)
        runtimeInjector = RuntimeConfigBuilder(applicationContext)
        runtimePreferencesRepository = RuntimePreferencesRepository(applicationContext)
        selectionStore = RuntimeSelectionStore(applicationContext)
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_CORE_STOP -> handleStop(getString(R.string.vpn_status_service_stopped_cleared))
            else -> handleStart(intent)
        }
        return START_STICKY
    }

    override fun onDestroy() {
        cancelStartup()
        stopTelemetryUpdates()
        serviceScope.cancel()
        if (VpnRuntimeStateBus.snapshotFlow.value.isServiceActive) {
            coreBridge.stop()
            publishSnapshot(
                VpnServiceSnapshot(
                    statusLine = getString(R.string.vpn_status_service_stopped),
                    lastUpdatedAtMs = System.currentTimeMillis(),
                ),
            )
        }
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Same restart as the VPN service: a running core is started again with its mode and
        // profile from the current snapshot.
        RuntimeVpnUtils.launchRuntime(this, VpnRuntimeStateBus.snapshotFlow.value, "CoreService") { mode, profileKey ->
            onRuntimeModeChanged(this, mode, profileKey)
        }
        super.onTaskRemoved(rootIntent)
    }

    private fun handleStart(intent: Intent?) {
        // Same fallbacks as the VPN service: an unknown mode name gives RULE, a blank key "default".
        val mode = intent?.getStringExtra(EXTRA_MODE)
            ?.let { runCatching { RuntimeMode.valueOf(it) }.getOrNull() }
            ?: RuntimeMode.RULE
        val profileKey = intent?.getStringExtra(EXTRA_PROFILE_KEY)?.takeIf { it.trim().isNotEmpty() } ?: "default"
        val wasRunning = VpnRuntimeStateBus.snapshotFlow.value.isServiceActive

        startForeground(NOTIFICATION_ID, buildNotification(getString(R.string.vpn_notification_preparing_runtime)))
        publishSnapshot(
            VpnServiceSnapshot(
                isServiceActive = true,
                statusLine = getString(R.string.vpn_status_service_starting),
                profileKey = profileKey,
                modeName = mode.name,
                lastUpdatedAtMs = System.currentTimeMillis(),
            ),
        )
        cancelStartup()
        stopTelemetryUpdates()
        startupJob = serviceScope.launch {
            try {
                if (wasRunning) {
                    coreBridge.stop()
                    runtimeRepository.clearPreparedRuntime()
                }
                handlePrepareResult(runtimeRepository.prepare(profileKey, mode))
            } finally {
                if (startupJob === coroutineContext[Job]) startupJob = null
            }
        }
    }

    private fun handlePrepareResult(result: PrepareResult) {
        val runtime = when (result) {
            is RuntimeSuccess -> result.runtime
            is ErrorFailure2 -> return failStart(getString(R.string.vpn_status_runtime_preparation_failed), null, result.message)
            else -> return failStart(getString(R.string.vpn_status_runtime_preparation_failed), null, result.toString())
        }
        val runtimePreferences = runtimePreferencesRepository.read()
        val startOutcome = coreBridge.start(
            runtime,
            appVersionName(),
            runtimePreferences,
            packageName,
            RuntimeVpnUtils.getActiveNetworkInterfaceName(this),
            runtime.profileDirPath,
            { runtimeInjector.resetStaleHome(runtime) },
        )
        if (startOutcome !is SuccessResult) {
            val message = (startOutcome as? FailureResult2)?.message ?: startOutcome.toString()
            return failStart(getString(R.string.vpn_status_core_bootstrap_failed), runtime, message)
        }
        val selectionError = applySavedSelections(runtime)
        if (selectionError != null) {
            coreBridge.stop()
            return failStart(getString(R.string.vpn_status_core_bootstrap_failed), runtime, selectionError)
        }
        val statusLine = getString(R.string.v2_clash_runtime_started)
        updateNotification(statusLine)
        publishActiveSnapshot(runtime, startOutcome.controllerAddress, statusLine, startOutcome.tunnelState)
        startTelemetryUpdates(runtime, startOutcome.controllerAddress)
    }

    /**
     * Patches every saved choice into the running core; a failed GLOBAL choice in global mode is
     * fatal, other failures are recorded in the store as the VPN service does.
     */
    private fun applySavedSelections(runtime: PreparedRuntime): String? {
        // The store keeps group -> proxy name pairs; its map is untyped on the Java side.
        val selections = LinkedHashMap<String, String>()
        selectionStore.loadSelections(runtime.profileKey).forEach { (group, proxy) ->
            if (group != null && proxy != null) selections[group.toString()] = proxy.toString()
        }
        if (selections.isEmpty()) {
            return null
        }
        val failed = selections.entries.filterNot { coreBridge.patchSelector(it.key, it.value) }.map { it.key }
        if (runtime.mode == RuntimeMode.GLOBAL && failed.any { it.startsWith("GLOBAL") }) {
            return getString(R.string.error_global_mode_proxy_apply_failed, selections["GLOBAL"].orEmpty())
        }
        if (failed.isNotEmpty()) {
            selectionStore.appendEntries(runtime.profileKey, failed)
        }
        return null
    }

    private fun failStart(statusLine: String, runtime: PreparedRuntime?, message: String) {
        stopTelemetryUpdates()
        publishSnapshot(
            VpnServiceSnapshot(
                statusLine = statusLine,
                profileKey = runtime?.profileKey,
                modeName = runtime?.mode?.name,
                controllerAddress = runtime?.controllerAddress,
                runtimeConfigPath = runtime?.runtimeConfigPath,
                runtimeHomeDir = runtime?.homeDirPath,
                errorMessage = message,
                lastUpdatedAtMs = System.currentTimeMillis(),
            ),
        )
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    private fun handleStop(statusLine: String) {
        serviceScope.launch {
            val pendingStartup = startupJob
            cancelStartup()
            // A startup blocked in the core's start doesn't see the cancel; waiting for it keeps
            // it from publishing a running core after the teardown below.
            pendingStartup?.join()
            stopTelemetryUpdates()
            coreBridge.stop()
            runtimeRepository.clearPreparedRuntime()
            publishSnapshot(
                VpnServiceSnapshot(
                    statusLine = statusLine,
                    lastUpdatedAtMs = System.currentTimeMillis(),
                ),
            )
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
        }
    }

    /**
     * Starts from the bus's previous snapshot so fields not named here survive. No tunnel runs in
     * this service, so isTunReady stays false.
     */
    private fun publishActiveSnapshot(
        runtime: PreparedRuntime,
        controllerAddress: String?,
        statusLine: String,
        tunnelState: String?,
    ) {
        val previous = VpnRuntimeStateBus.snapshotFlow.value
        val traffic = coreBridge.queryTrafficSnapshot()
        publishSnapshot(
            previous.copy(
                isServiceActive = true,
                isCoreReady = true,
                isTunReady = false,
                statusLine = statusLine,
                profileKey = runtime.profileKey,
                modeName = runtime.mode.name,
                controllerAddress = controllerAddress ?: previous.controllerAddress,
                runtimeConfigPath = runtime.runtimeConfigPath,
                runtimeHomeDir = runtime.homeDirPath,
                tunnelState = tunnelState ?: previous.tunnelState,
                nativeCurrentUploadBytes = traffic?.currentUploadBytes,
                nativeCurrentDownloadBytes = traffic?.currentDownloadBytes,
                nativeTotalUploadBytes = traffic?.totalUploadBytes ?: previous.nativeTotalUploadBytes,
                nativeTotalDownloadBytes = traffic?.totalDownloadBytes ?: previous.nativeTotalDownloadBytes,
                coreLogEntries = coreBridge.recentNativeLogcatEntries(limit = 80),
                errorMessage = null,
                lastUpdatedAtMs = System.currentTimeMillis(),
            ),
        )
    }

    private fun startTelemetryUpdates(runtime: PreparedRuntime, controllerAddress: String?) {
        stopTelemetryUpdates()
        telemetryJob = serviceScope.launch {
            var reachable = controllerAddress
            try {
                while (isActive) {
                    // The controller address is rechecked each pass until it answers once.
                    if (reachable == null) {
                        reachable = RuntimeVpnUtils.isReachable(runtime.controllerAddress)
                    }
                    val statusLine = VpnRuntimeStateBus.snapshotFlow.value.statusLine.ifBlank {
                        getString(R.string.v2_clash_runtime_started)
                    }
                    publishActiveSnapshot(runtime, reachable, statusLine, coreBridge.queryTunnelState())
                    delay(TELEMETRY_POLL_INTERVAL_MS)
                }
            } finally {
                if (telemetryJob === coroutineContext[Job]) telemetryJob = null
            }
        }
    }

    private fun stopTelemetryUpdates() {
        telemetryJob?.cancel()
        telemetryJob = null
    }

    private fun cancelStartup() {
        startupJob?.cancel()
        startupJob = null
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        // The same channel as the VPN service; creating an existing channel again changes nothing.
        val manager = getSystemService(NotificationManager::class.java) ?: return
        val channel = NotificationChannel(
            CHANNEL_ID,
            getString(R.string.vpn_notification_channel_name),
            NotificationManager.IMPORTANCE_LOW,
        ).apply {
            description = getString(R.string.vpn_notification_channel_description)
        }
        manager.createNotificationChannel(channel)
    }

    private fun updateNotification(statusLine: String) {
        val manager = getSystemService(NotificationManager::class.java) ?: return
        manager.notify(NOTIFICATION_ID, buildNotification(statusLine))
    }

    private fun buildNotification(statusLine: String): Notification {
        val launcherIntent = Intent(this, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        val contentIntent = PendingIntent.getActivity(
            this,
            0,
            launcherIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(statusLine)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setSilent(true)
            .setContentIntent(contentIntent)
            .build()
    }

    private fun publishSnapshot(snapshot: VpnServiceSnapshot) {
        VpnRuntimeStateBus.publishSnapshot(this, snapshot)
    }

    private fun appVersionName(): String =
        runCatching { packageManager.getPackageInfo(packageName, 0).versionName }
            .getOrNull().orEmpty().ifBlank { "1.0" }

    companion object {
        private const val CHANNEL_ID = "ninja_vpn"
        private const val NOTIFICATION_ID = 7602
        private const val TELEMETRY_POLL_INTERVAL_MS = 1_000L
        private const val EXTRA_MODE = "extra_mode"
        private const val EXTRA_PROFILE_KEY = "extra_profile_key"
        private const val ACTION_CORE_STOP = "com.rendanex.runtime.CORE_STOP"

        /**
         * The restart intent for a mode and profile, as onTaskRemoved builds it.
         */
        fun onRuntimeModeChanged(context: Context, mode: RuntimeMode, profileKey: String): Intent =
            CoreIntentFactory.createCoreStartIntent(context, mode, profileKey)
    }
}
