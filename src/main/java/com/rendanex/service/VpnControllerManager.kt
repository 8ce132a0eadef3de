/*
 * Keeps one process-wide controller for the VPN runtime. It turns service snapshots from
 * VpnRuntimeStateBus into UI state flows for settings, controller groups, diagnostics, GeoData and
 * the YAML preview, and sends one-off toast messages. init must run first, because every later
 * method reads the lateinit repositories and the application context. startRuntimeObservation
 * collects snapshots on a background scope and passes each one to processRuntimeSnapshot, which
 * resolves and persists the mode, settles pending mode switches, flags controller refreshes and
 * clears state once the service is gone. emitStatus is the shared path that rebuilds the settings
 * state, and updateStatus feeds it the current snapshot.
 */
package com.rendanex.service

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.container.a_2
import com.rendanex.R
import com.rendanex.app.AppPreferences
import com.rendanex.app.ControllerConnectionState
import com.rendanex.app.ControllerDiagnosticsUiState
import com.rendanex.app.ControllerUiState
import com.rendanex.app.CoreRuntimeUiState
import com.rendanex.app.GeoDataUiState
import com.rendanex.app.RuntimeMode
import com.rendanex.app.RuntimePreferencesStore
import com.rendanex.app.RuntimeYamlPreviewUiState
import com.rendanex.core.CoreRuntimeRepository
import com.rendanex.core.GeoDataDownloader
import com.rendanex.core.PreparedRuntime
import com.rendanex.core.RuntimeSelectionStore
import com.rendanex.vpn.VpnRuntimeStateBus
import com.rendanex.vpn.VpnServiceSnapshot
import app.core.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock

object VpnControllerManager {
    /**
     * SupervisorJob keeps one failing coroutine from cancelling the whole scope, so
     * startRuntimeObservation can launch a new collector later.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val settingsState = MutableStateFlow(CoreRuntimeUiState())
    internal val settings: StateFlow<CoreRuntimeUiState> = settingsState.asStateFlow()

    /**
     * The subscription the overview last published (OverviewDelegate.publishSubscriptionConfig);
     * runtime preparation reads it to know whether a default subscription exists.
     */
    val subscriptionConfigState = MutableStateFlow(SubscriptionContext())
    val subscriptionContext: StateFlow<SubscriptionContext> = subscriptionConfigState.asStateFlow()

    val coreState = MutableStateFlow(ControllerUiState())
    val proxyState: StateFlow<ControllerUiState> = coreState.asStateFlow()

    val runtimeState = MutableStateFlow(ControllerDiagnosticsUiState())
    val runtimeInfo: StateFlow<ControllerDiagnosticsUiState> = runtimeState.asStateFlow()

    val geoDataState = MutableStateFlow(GeoDataUiState(false, "GeoData assets are ready.", null, emptyList(), null, null))
    val geoData: StateFlow<GeoDataUiState> = geoDataState.asStateFlow()

    val uiState = MutableStateFlow(RuntimeYamlPreviewUiState())
    val yamlPreview: StateFlow<RuntimeYamlPreviewUiState> = uiState.asStateFlow()

    private val selectedMode = MutableStateFlow(RuntimeMode.RULE)
    /** The selected mode under the name the view model reads and sets. */
    val runtimeMode: MutableStateFlow<RuntimeMode> get() = selectedMode

    /**
     * Holds a mode that was requested but not yet reported by the running service.
     * processRuntimeSnapshot clears it once the service reports that mode or stops.
     */
    private val pendingModeSwitch = MutableStateFlow<RuntimeMode?>(null)
    /** The requested mode under the name the runtime delegate sets while it switches. */
    val targetRuntimeMode: MutableStateFlow<RuntimeMode?> get() = pendingModeSwitch

    private val mutationState = MutableStateFlow<PendingMutation?>(null)

    /** The selector choices of the running profile, as last read back from the selection store. */
    val eventsState = MutableStateFlow<Map<String, Any>>(emptyMap())

    private val _toastMessages = MutableStateFlow(appToastMessage())

    /**
     * There is no replay, so toasts emitted while nothing collects are lost. The buffer of 8 lets
     * tryEmit return without suspending while collectors lag; a ninth unconsumed message makes
     * tryEmit return false and is dropped.
     */
    private val _toastSharedMessages = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val toastFlow: SharedFlow<String> = _toastSharedMessages.asSharedFlow()
    val toastEvents: MutableSharedFlow<String> get() = _toastSharedMessages

    val stateLock = ReentrantReadWriteLock()
    /** The delay-test URL that last answered, per group and proxy key; it is tried first next time. */
    val lastUrl = ConcurrentHashMap<String, String>()

    @Volatile private var initialized = false
    @Volatile private var containerJob: Job? = null
    @Volatile var localControllerJob: Job? = null
    /** The controller address the tracked local controller job works for. */
    @Volatile var localControllerKey: String? = null
    /** The live mode switch in progress, and the mode requested while it runs (only the latest is kept). */
    @Volatile var modeSwitchJob: Job? = null
    @Volatile var queuedMode: RuntimeMode? = null
    @Volatile var statusJob: Job? = null
    @Volatile var pendingControllerAddress: String? = null
    /**
     * Holds the native-core error text that was last toasted, so the same error repeated across
     * snapshots produces only one toast.
     */
    @Volatile private var lastErrorMessage: String? = null
    /**
     * When true, normalizeMode turns GLOBAL into RULE.
     */
    @Volatile var globalModeDisabled = false
    /**
     * When true, a ready core may flag a controller refresh even if no groups are loaded yet.
     */
    @Volatile var serviceStartRequested = false
    /**
     * A one-shot flag: the "runtime started" toast fires once, on the snapshot where service, core
     * and tun become ready together.
     */
    @Volatile var startRequested = false
    @Volatile private var runtimeEventsSeen = false
    @Volatile private var lastMode: RuntimeMode? = null

    private lateinit var appContext: Context
    lateinit var coreRuntimeRepository: CoreRuntimeRepository
        private set
    lateinit var runtimeControlRepository: ApiClient
        private set
    lateinit var clashControllerRepository: a_2
        private set
    lateinit var geoDataRepository: GeoDataDownloader
        private set
    private lateinit var subscriptionStore: RuntimePreferencesStore
    lateinit var runtimeSelectionStore: RuntimeSelectionStore
        private set
    lateinit var sessionRepository: AppPreferences
        private set

    /**
     * Repeated calls return early, so the repositories are built once and the snapshot receiver is
     * registered once per process.
     */
    fun init(application: Application) {
        if (initialized) {
            return
        }

        appContext = application.applicationContext
        coreRuntimeRepository = CoreRuntimeRepository(appContext)
        runtimeControlRepository = ApiClient(appContext)
        clashControllerRepository = a_2()
        geoDataRepository = GeoDataDownloader(appContext)
        subscriptionStore = RuntimePreferencesStore(appContext)
        runtimeSelectionStore = RuntimeSelectionStore(appContext)
        sessionRepository = AppPreferences(appContext)
        VpnRuntimeStateBus.registerSnapshotReceiver(appContext)
        initialized = true
    }

    fun startRuntimeObservation() {
        // Returns without launching anything while a collector is still active, so snapshots are
        // never processed twice.
        if (containerJob?.isActive == true) {
            return
        }
        containerJob = scope.launch {
            VpnRuntimeStateBus.snapshotFlow.collect { snapshot ->
                processRuntimeSnapshot(snapshot)
            }
        }
    }

    private suspend fun processRuntimeSnapshot(snapshot: VpnServiceSnapshot) {
        val firstSnapshot = !runtimeEventsSeen
        runtimeEventsSeen = true
        // Read before emitStatus overwrites settingsState. The start notice compares against it to
        // detect the change into the fully ready state.
        val previousSettings = settingsState.value
        val runtime = coreRuntimeRepository.preparedRuntimeStore.load()
        val resolvedMode = resolveMode(runtime, snapshot)
        val pendingMode = pendingModeSwitch.value?.let(::normalizeMode)
        // A blank status line is passed as null, so emitStatus falls back to its prepared or
        // not-prepared text.
        emitStatus(snapshot, snapshot.statusLine.orEmpty().takeIf { it.isNotBlank() }, snapshot.errorMessage, false)
        // Only errors that isNativeCoreError recognises can raise a toast here.
        val messageKey = snapshot.errorMessage?.takeIf { errorText -> isNativeCoreError(errorText) }
        if (messageKey != null && messageKey != lastErrorMessage) {
            lastErrorMessage = messageKey
            _toastSharedMessages.tryEmit(toUserErrorMessage(messageKey))
        }
        // While a requested mode switch has not been applied yet, the reported mode is not persisted.
        val switchInProgress = snapshot.isServiceActive && pendingMode != null && resolvedMode != pendingMode
        // Example: if GLOBAL is pending and an active service still reports RULE, RULE is neither
        // saved nor selected. Once the service reports GLOBAL, it is persisted.
        if (snapshot.isServiceActive && !switchInProgress) {
            // The session is written only when the stored mode differs, which avoids a save on
            // every snapshot.
            if (sessionRepository.loadSession().selectedMode != resolvedMode) {
                sessionRepository.setSelectedMode(resolvedMode)
            }
            selectedMode.value = resolvedMode
            // When the prepared runtime's mode differs from the reported one, the reported mode is
            // cached and settings are rebuilt with a fresh read of the prepared runtime.
            if (runtime?.mode != resolvedMode) {
                coreRuntimeRepository.updateMode(resolvedMode)
                emitStatus(snapshot, snapshot.statusLine.orEmpty().takeIf { it.isNotBlank() }, snapshot.errorMessage, false)
            }
        }
        // The pending switch ends when the service stops or reports the requested mode. A switch
        // to a mode the service never reports stays pending while the service runs.
        if (pendingModeSwitch.value != null && (!snapshot.isServiceActive || pendingMode == resolvedMode)) {
            pendingModeSwitch.value = null
        }
        if (startRequested && snapshot.isServiceActive && snapshot.isCoreReady && snapshot.isTunReady &&
            (!previousSettings.isServiceActive || !previousSettings.isCoreReady || !previousSettings.isTunReady)
        ) {
            startRequested = false
            _toastSharedMessages.tryEmit(localizedString(R.string.toast_runtime_started))
        }
        if (snapshot.isCoreReady) {
            val prepared = coreRuntimeRepository.preparedRuntimeStore.load()
            val address = snapshot.controllerAddress ?: prepared?.controllerAddress
            // A refresh is considered only when one was requested, this is the first snapshot, or
            // groups are already shown, and only when an address is known. It is flagged when
            // nothing is loading and either the address changed or no groups are loaded.
            if ((serviceStartRequested || firstSnapshot || coreState.value.groups.isNotEmpty()) && address != null) {
                if (!coreState.value.isLoading &&
                    (coreState.value.controllerAddress != address || coreState.value.groups.isEmpty())
                ) {
                    coreState.update { current ->
                        current.copy(needsRefresh = true)
                    }
                }
            }
        } else if (!snapshot.isServiceActive && coreRuntimeRepository.preparedRuntimeStore.load() == null &&
            (coreState.value.controllerAddress != null || coreState.value.groups.isNotEmpty() || coreState.value.errorMessage != null || runtimeState.value.lastUpdatedAtMs != null || runtimeState.value.errorMessage != null)
        ) {
            // This reset runs only when the service is down, no runtime is prepared and something
            // is still left to clear, so idle snapshots do not keep rewriting the flows.
            cancelProxyPolling()
            serviceStartRequested = false
            startRequested = false
            coreState.update { ControllerUiState() }
            runtimeState.update { ControllerDiagnosticsUiState() }
            uiState.update { RuntimeYamlPreviewUiState() }
        }
    }

    fun isModeSwitchPending(): Boolean {
        return pendingModeSwitch.value != null
    }

    fun hasPendingMode(): Boolean = isModeSwitchPending()

    /** Busy while a runtime config is being prepared or a mode switch waits for the service. */
    fun isBusy(): Boolean = settingsState.value.isPreparing || isModeSwitchPending()

    /**
     * DIRECT always becomes RULE, so callers never see DIRECT as a resolved mode.
     */
    fun normalizeMode(mode: RuntimeMode): RuntimeMode {
        if (mode == RuntimeMode.DIRECT) {
            return RuntimeMode.RULE
        }
        return if (mode == RuntimeMode.GLOBAL && globalModeDisabled) RuntimeMode.RULE else mode
    }

    fun resolveMode(runtime: PreparedRuntime?, snapshot: VpnServiceSnapshot): RuntimeMode {
        val tunnelState = snapshot.tunnelState
        // Example: a tunnel state of {"mode": "global"} captures "global", which uppercases to
        // GLOBAL. An unknown name fails valueOf and yields null.
        val modeRegex = Regex("\"mode\"\\s*:\\s*\"([^\"]+)\"")
        // The mode found in the tunnel state JSON wins over the service's mode name.
        val tunnelMode = modeRegex.find(tunnelState ?: "")
            ?.groupValues
            ?.getOrNull(1)
            ?.trim()
            ?.takeIf { it.isNotBlank() }
            ?.let { name -> runCatching { RuntimeMode.valueOf(name.uppercase(Locale.ROOT)) }.getOrNull() }
        // Fallback order: tunnel JSON, then the snapshot's mode name, then the prepared runtime's
        // mode, then the last selected mode.
        val mode = tunnelMode
            ?: snapshot.modeName
                ?.trim()
                ?.takeIf { it.isNotBlank() }
                ?.let { name -> runCatching { RuntimeMode.valueOf(name.uppercase(Locale.ROOT)) }.getOrNull() }
            ?: runtime?.mode
            ?: selectedMode.value
        return normalizeMode(mode)
    }

    /**
     * DIRECT shares the rule label, which matches normalizeMode mapping it to RULE.
     */
    fun modeLabel(mode: RuntimeMode): String {
        return when (mode) {
            RuntimeMode.RULE -> localizedString(R.string.runtime_mode_rule_label)
            RuntimeMode.GLOBAL -> localizedString(R.string.runtime_mode_global_label)
            RuntimeMode.DIRECT -> localizedString(R.string.runtime_mode_rule_label)
        }
    }

    /**
     * Cancels any running controller query and forgets its target address.
     */
    fun cancelProxyPolling() {
        statusJob?.cancel()
        statusJob = null
        pendingControllerAddress = null
    }

    /**
     * A non-null statusLine replaces the snapshot's text. isPreparingStart is copied into settings
     * without change.
     */
    fun emitStatus(
        snapshot: VpnServiceSnapshot,
        statusLine: String?,
        errorMessage: String?,
        isPreparingStart: Boolean,
    ) {
        val runtime = coreRuntimeRepository.preparedRuntimeStore.load()
        val mode = resolveMode(runtime, snapshot)
        val activeModeLabel = modeLabel(mode)
        var statusText = snapshot.statusLine ?: ""
        // With no explicit line, a stopped service or a blank snapshot status shows either
        // "prepared for <mode>" for the prepared runtime's mode or "not prepared yet".
        if (statusLine == null) {
            if (!snapshot.isServiceActive || statusText.isBlank()) {
                statusText = if (runtime != null) {
                    localizedString(R.string.status_runtime_config_prepared_for_mode, modeLabel(runtime.mode))
                } else {
                    localizedString(R.string.status_runtime_config_not_prepared_yet)
                }
            }
        } else {
            statusText = statusLine
        }
        // A pending switch blocks this write, so the requested mode is not overwritten by the old
        // mode the service still reports.
        if (snapshot.isServiceActive && pendingModeSwitch.value == null) {
            selectedMode.value = mode
        }
        // The state is built anew from the snapshot and the prepared runtime: the controller
        // address diagnostics read, the traffic counters, the AI+ and VNet sections.
        updateSettingsState {
            ServiceStatusBuilder(isPreparingStart, snapshot, statusText, runtime, activeModeLabel, errorMessage)
                .invoke(this) as CoreRuntimeUiState
        }
    }

    /**
     * togglePending defaults to the current isPreparingStart, so a call that only changes status
     * keeps the start-in-progress flag.
     */
    fun updateStatus(
        statusLine: String? = null,
        errorMessage: String? = null,
        togglePending: Boolean = settingsState.value.isPreparing,
    ) {
        // Uses the latest snapshot held by the bus rather than waiting for a new one.
        emitStatus(VpnRuntimeStateBus.snapshotFlow.value, statusLine, errorMessage, togglePending)
    }

    /** updateStatus under the name the runtime delegate calls. */
    fun publishStatus(statusLine: String?, errorMessage: String?) = updateStatus(statusLine, errorMessage)

    fun updateRuntimeStatus(transform: (CoreRuntimeUiState) -> CoreRuntimeUiState) = settingsState.update(transform)

    /** The runtime's settings, controller and selector states under the names their callers use. */
    val runtimeStateFlow: MutableStateFlow<CoreRuntimeUiState> get() = settingsState

    val controllerUiState: MutableStateFlow<ControllerUiState> get() = coreState

    val selectorState: StateFlow<ControllerUiState> get() = proxyState

    val mutableDiagnosticsState: MutableStateFlow<ControllerDiagnosticsUiState> get() = runtimeState

    val diagnosticsState: StateFlow<ControllerDiagnosticsUiState> get() = runtimeInfo

    /** The DNS server the live mode switch asks for; a failed switch puts the old one back. */
    val builtinDnsServer = MutableStateFlow<String?>(null)

    /** Whether the app still holds a working controller connection; a mode switch drops it. */
    val controllerConnection = MutableStateFlow(ControllerConnectionState())

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Applies a selector-state transform (a ControllerUiState to ControllerUiState function) on
     * the main thread: at once when called there, else queued behind the looper's current work.
     */
    fun runOnMain(transform: (Any?) -> Any?) {
        val apply = Runnable { coreState.update { transform(it) as ControllerUiState } }
        if (Looper.myLooper() == Looper.getMainLooper()) apply.run() else mainHandler.post(apply)
    }

    /** Queues a diagnostics-state transform on the main thread, behind the work already there. */
    fun postOnMain(transform: (Any?) -> Any?) {
        mainHandler.post { runtimeState.update { transform(it) as ControllerDiagnosticsUiState } }
    }

    /** Drops a requested mode switch that the service has not applied yet, and the one queued behind it. */
    fun resetPendingActions() {
        pendingModeSwitch.value = null
        mutationState.value = null
        queuedMode = null
    }

    fun runtimeRepository(): CoreRuntimeRepository = coreRuntimeRepository

    fun updateCoreState(transform: ControllerUiState.() -> ControllerUiState) {
        coreState.update(transform)
    }

    fun updateRuntimeState(transform: ControllerDiagnosticsUiState.() -> ControllerDiagnosticsUiState) {
        runtimeState.update(transform)
    }

    internal fun updateSettingsState(transform: CoreRuntimeUiState.() -> CoreRuntimeUiState) {
        settingsState.update(transform)
    }

    /**
     * Matches case-insensitively on known substrings of native-core load failures.
     */
    private fun isNativeCoreError(message: String): Boolean {
        val normalized = message.lowercase(Locale.ROOT)
        return normalized.contains("failed to load native core") ||
            normalized.contains("no bundled core matches this device abi set") ||
            normalized.contains("unsatisfiedlinkerror") ||
            normalized.contains("dlopen failed")
    }

    @JvmStatic
    fun toUserErrorMessage(message: String): String {
        val normalized = message.lowercase(Locale.ROOT)
        // Branches are checked in order. A missing or invalid cached subscription maps to two
        // joined strings: the no-subscription status and the advice to refresh the default
        // subscription. Text that matches no branch is returned as it is.
        return when {
            normalized.contains("no cached subscription is available") ||
                normalized.contains("cached subscription metadata is unavailable") ||
                normalized.contains("cached subscription path is invalid") ||
                normalized.contains("default subscription is missing") ->
                "${localizedString(R.string.status_no_cached_subscription_available)} ${localizedString(R.string.error_refresh_default_subscription_first)}"

            isNativeCoreError(message) ->
                localizedString(R.string.error_native_core_so_init_failed)

            normalized.contains("timed out while waiting for the native core to load the runtime config") ->
                localizedString(R.string.error_runtime_startup_timed_out_retry)

            else -> message
        }
    }

    /**
     * Needs init to have set appContext first.
     */
    private fun localizedString(resId: Int, vararg args: Any): String {
        return appContext.getString(resId, *args)
    }

    // The app's strings under the names its callers use; all read the application context's resources.
    fun getAppString(resId: Int, vararg args: Any): String = localizedString(resId, *args)

    fun getString(resId: Int, vararg args: Any): String = localizedString(resId, *args)

    fun appString(resId: Int, vararg args: Any): String = localizedString(resId, *args)

    fun resourceString(resId: Int, vararg args: Any): String = localizedString(resId, *args)

}
