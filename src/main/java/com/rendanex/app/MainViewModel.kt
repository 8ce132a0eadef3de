/*
 * Holds the whole screen state in one Compose MutableState of MainUiState and turns user actions
 * into checked state changes plus background work. Construction reads stored UI and runtime
 * preferences and builds the stores and network clients. It then builds a set of delegates, each
 * given this view model, which carry out the long work: bootstrap, login, runtime control,
 * controller tests, AI+ and VNet. Every change reads currentState(), copies the affected sub-state
 * and writes uiState back. VpnControllerManager flows are collected into uiState, and one-shot user
 * messages leave through the messages SharedFlow.
 */
package com.rendanex.app

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.AtomicFile
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import app.core.ApiClient

import com.rendanex.R
import com.rendanex.app.refreshControllerDiagnostics as refreshControllerDiagnosticsNow
import com.rendanex.account.AccountClient
import com.rendanex.aiplus.AIPlusRequest
import com.rendanex.aiplus.AIPlusSettings
import com.rendanex.auth.AuthMode
import com.rendanex.auth.AuthRepository
import com.rendanex.bootstrap.ActionThunk
import com.rendanex.bootstrap.PrivateRootTrust
import com.rendanex.core.PreparedRuntime
import com.rendanex.core.CoreRuntimeRepository
import com.rendanex.core.RuntimeSelectionStore
import com.rendanex.panel.PanelAccountClient
import com.rendanex.panel.PanelClient
import com.rendanex.panel.PanelOrdersClient
import com.rendanex.security.MessageSanitizer
import com.rendanex.security.SecurityMonitor
import com.rendanex.service.VpnControllerManager
import com.rendanex.subscription.PreResolveContext
import com.rendanex.subscription.SubscriptionCache
import com.rendanex.subscription.SubscriptionRepository
import com.rendanex.vnet.VnetForward
import com.rendanex.vnet.VnetRequest
import com.rendanex.vnet.VnetSettings
import com.rendanex.vpn.VpnRuntimeBridge

import dispatch.AppDispatchers
import helpers.ContextJob

import im.crisp.client.external.Crisp

import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URI

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Coroutine that resolves the API route; bootstrapAfterConnect checks it so only one
     * resolution runs at a time.
     */
    var bootstrapJob: Job? = null
    var syncJob: Job? = null
    /** The overview delegate's token refresh loop; cancelRefreshJob stops it. */
    var overviewJob: Job? = null
    /**
     * Profile data and its key; signOut sets both back to null.
     */
    var activeProfile: PreparedRuntime? = null
    var activeProfileKey: String? = null
    /**
     * The subscription state last built from the local cache and the snapshot identity it was
     * built from, so an unchanged cache is not parsed again.
     */
    var cachedUiState: SubscriptionUiState? = null
    var cachedCacheKey: String? = null
    /**
     * The application is kept so delegates and string lookups can reach resources and system
     * services.
     */
    val app: Application
    val authRepository: AuthRepository
    val panelClient: PanelClient
    val accountClient: AccountClient
    val panelAccountClient: PanelAccountClient
    val panelOrdersClient: PanelOrdersClient
    val runtimePreferencesStore: RuntimePreferencesStore
    /**
     * Its m() result is read once during construction and placed into the initial state as the
     * overrides value.
     */
    val overridesSource: retrofit2.n_2
    val localCacheStore: SubscriptionCache
    val subscriptionRepository: SubscriptionRepository
    val runtimeManager: CoreRuntimeRepository
    val contextJob: ContextJob
    val selectionStore: RuntimeSelectionStore
    /**
     * Snapshot of UI preferences read at construction; the first MainUiState is filled from it,
     * and later changes go to appPreferences and uiState only.
     */
    val storedPrefs: StoredSession
    /**
     * Buffered by 8 so showToast can hand off messages with tryEmit without suspending; messages
     * is the read-only view the UI collects.
     */
    val messageFlow: MutableSharedFlow<String>
    val messages: SharedFlow<String>
    /**
     * Each delegate is built with this view model and reaches shared state through its viewModel
     * reference. Most public methods below check input, set a busy flag and then launch a suspend
     * method on one of them.
     */
    @JvmField val uiStateDelegate: UiStateDelegate
    val bootstrapDelegate: BootstrapDelegate
    val authDelegate: AuthDelegate
    val settingsDelegate: SettingsDelegate
    val runtimeDelegate: RuntimeDelegate
    val controllerDelegate: ControllerDelegate
    val overviewDelegate: OverviewDelegate
    val accountSecurityDelegate: AccountSecurityDelegate
    val aiPlusDelegate: AIPlusDelegate
    val vnetDelegate: VnetDelegate
    /**
     * The single source of truth for the screen: it is read through currentState() and replaced as
     * a whole with copy(...) on every change.
     */
    val uiState: MutableState<MainUiState>
    val securityMonitor: SecurityMonitor
    /**
     * What the delegates share: the app's preferences (hub lists, hub failure counts, merchant
     * keyword), the runtime mode rules, the runtime control client (the core's provider) and the
     * panel repository for wallet, store, welfare and recharge calls.
     */
    val appPreferences: AppPreferences by lazy { AppPreferences(app) }
    val runtimeSwitcher: RuntimeSwitcher by lazy { RuntimeSwitcher(this) }
    val apiClient: ApiClient by lazy { ApiClient(app) }
    val panelOverviewRepository: com.rendanex.panel.PanelOverviewRepository by lazy { com.rendanex.panel.PanelOverviewRepository() }

    init {
        app = application
        authRepository = AuthRepository(application)
        panelClient = PanelClient()
        accountClient = AccountClient()
        panelAccountClient = PanelAccountClient()
        panelOrdersClient = PanelOrdersClient()
        runtimePreferencesStore = RuntimePreferencesStore(application)
        overridesSource = retrofit2.n_2(application)
        localCacheStore = SubscriptionCache(application)
        // The subscription repository asks the pre-resolve check, given both this view model and
        // the application, before each pre-resolve.
        subscriptionRepository = SubscriptionRepository(application) {
            PreResolveNetworkCheck(this, application).invoke() as PreResolveContext?
        }
        runtimeManager = CoreRuntimeRepository(application)
        // The core's bundled assets are copied into its home directory where the runtime builder
        // makes that directory ready (HomeDirectoryManager.ensureHome).
        contextJob = ContextJob(application, 28)
        selectionStore = RuntimeSelectionStore(application)
        // Stored preferences are read before any delegate exists, so the initial state can be
        // assembled from them without touching uiState.
        val loadedPrefs = appPreferences.loadSession()
        val runtimeMode = loadedPrefs.selectedMode
        storedPrefs = loadedPrefs
        val preferences = runtimePreferencesStore.read()
        messageFlow = MutableSharedFlow(extraBufferCapacity = 8)
        messages = messageFlow.asSharedFlow()
        // Delegates are created before uiState is assigned; uiStateDelegate's initial* builders
        // are called right after to fill the first MainUiState.
        uiStateDelegate = UiStateDelegate(this)
        bootstrapDelegate = BootstrapDelegate(this)
        authDelegate = AuthDelegate(this)
        settingsDelegate = SettingsDelegate(this)
        runtimeDelegate = RuntimeDelegate(this)
        controllerDelegate = ControllerDelegate(this)
        overviewDelegate = OverviewDelegate(this)
        accountSecurityDelegate = AccountSecurityDelegate(this)
        aiPlusDelegate = AIPlusDelegate(this)
        vnetDelegate = VnetDelegate(this)
        val serverAddress = storedPrefs.merchantKeyword
        val signedIn = storedPrefs.previewUnlocked
        val accessMode = storedPrefs.selectedRuntimeAccessMode
        val language = storedPrefs.selectedLanguage
        val visualStyle = storedPrefs.selectedVisualStyle
        val offlineStartupMode = storedPrefs.offlineStartupMode
        val professionalMode = storedPrefs.professionalModeEnabled
        val overrides = overridesSource.m()
        // Settings start from the stored runtime preferences, not busy, with an empty list and no
        // error.
        val settings = RuntimePreferencesUiState(preferences, false, emptyList(), null)
        // Selections for the "default" profile key, the same key selectControllerProxy falls back
        // to when a profile has none.
        val defaultSelections = selectionStore.loadSelections("default")
        val tab = HomeTab.Surf
        val initialAuth = uiStateDelegate.initialAuthState()
        val initialDashboard = uiStateDelegate.initialDashboardState()
        val initialConnection = uiStateDelegate.initialControllerConnection()
        val initialStats = uiStateDelegate.initialRuntimeStats()
        val initialPanel = uiStateDelegate.initialControllerPanel()
        val initialConnections = uiStateDelegate.initialConnections()
        // Geo data starts as ready and not running; the geoData collector and loadGeoDataState
        // launched below can replace it.
        val geoDataStatus = string(R.string.status_geodata_assets_ready)
        val initialGeoData = GeoDataUiState(false, geoDataStatus, null, emptyList(), null, null)
        // Positional arguments follow MainUiState's constructor order. copy(builtinDns) then
        // mirrors the stored runtime preference into the top-level flag that toggleBuiltinDns also
        // keeps in step.
        uiState = mutableStateOf(
            MainUiState(
                true, false, false, true, serverAddress, null, null, false, null, 0,
                emptySet(), emptyMap(), false, signedIn, tab, runtimeMode, null, null, accessMode, language,
                visualStyle, offlineStartupMode, true, professionalMode, overrides, AIPlusSettings(), VnetSettings(),
                settings, initialAuth, MerchantPickerUiState(), initialDashboard, initialConnection, initialStats,
                defaultSelections, initialPanel, initialConnections, KernelRulesUiState(false, emptyList(), null),
                initialGeoData, AccountSecurityUiState(false, null, null, null, false, false), null, null,
            ).copy(builtinDnsEnabled = preferences.builtinDns),
        )
        // VpnControllerManager is initialized and attached to the VPN bridge before its runtimeMode
        // flow is seeded with the stored value; the saved selections are already in the state.
        VpnControllerManager.init(application)
        VpnRuntimeBridge.attach(application)
        VpnControllerManager.runtimeMode.value = runtimeMode
        // Restore the persisted AI+ and VNet requests into the initial state.
        val restoredState = currentState()
        val aiPlusRequest = aiPlusDelegate.aiPlusClient.loadRequest()
        // Only the enabled flag of the stored AI+ request reaches the UI state.
        val aiPlusSettings = AIPlusSettings(aiPlusRequest.enabled)
        val vnetRequest = vnetDelegate.store.readRequest()
        // VNet settings are rebuilt field by field from the stored request: enabled flag, port
        // policy, forwards and device name.
        uiState.value = restoredState.copy(
            aiPlusSettings = aiPlusSettings,
            vnetSettings = VnetSettings(
                vnetRequest.enabled,
                vnetRequest.allowAllPorts,
                vnetRequest.allowedPorts,
                vnetRequest.forwards,
                vnetRequest.deviceName,
            ),
        )
        // Each collector copies currentState() and replaces one field, so updates from different
        // flows touch separate fields. Flows written through .value hand their latest value to a
        // collector that starts late. All these collectors stop with viewModelScope.
        viewModelScope.launch {
            VpnControllerManager.runtimeMode.collect { mode -> uiState.value = currentState().copy(selectedMode = mode) }
        }
        viewModelScope.launch {
            VpnControllerManager.proxyState.collect { panel -> uiState.value = currentState().copy(controllerState = panel) }
        }
        viewModelScope.launch {
            // The runtime state also drives the AI+ and VNet delegates when the core starts or
            // reports an auth failure (ViewModelStateCollector branch 0).
            collectSettings(VpnControllerManager, this@MainViewModel)
        }
        viewModelScope.launch { collectPendingMode(VpnControllerManager, this@MainViewModel) }
        viewModelScope.launch {
            VpnControllerManager.geoData.collect { value -> uiState.value = currentState().copy(geoDataState = value) }
        }
        viewModelScope.launch {
            VpnControllerManager.yamlPreview.collect { stats -> uiState.value = currentState().copy(runtimeYamlPreviewState = stats) }
        }
        viewModelScope.launch {
            VpnControllerManager.runtimeInfo.collect { value -> uiState.value = currentState().copy(controllerDiagnosticsState = value) }
        }
        viewModelScope.launch {
            // Runtime messages go through showToast, so they are sanitized like every other toast.
            VpnControllerManager.toastFlow.collect { message -> showToast(message) }
        }
        VpnControllerManager.updateStatus()
        VpnControllerManager.startRuntimeObservation()
        // VPN state, VPN traffic and geo-data loading run in VpnControllerManager's scope, not
        // viewModelScope, so onCleared's scope cancellation does not reach them.
        val serviceScope = VpnControllerManager.scope
        val runtime = runtimeDelegate
        serviceScope.launch { runtime.observeVpnRuntime() }
        serviceScope.launch { uiStateDelegate.loadGeoDataState() }
        // Hubs marked self-signed are trusted through the app's own root, which is opened from the
        // assets when the first such hub is called.
        PrivateRootTrust.certificateSource = ActionThunk(application, 0)
        PrivateRootTrust.setPrivateHosts(appPreferences.getSelfSignedHubAddresses())
        // The security check gates every stage: its verdict, at once and then each minute, decides
        // whether the start screen lets the user on.
        securityMonitor = SecurityMonitor(application) { _, safe ->
            uiState.value = currentState().copy(
                securityCheckPassed = safe,
                securityCheckFailed = !safe,
                securityCheckInProgress = false,
            )
        }
        securityMonitor.start(viewModelScope)
    }

    /**
     * Trims every package name and drops blanks and duplicates before storing. For example, "
     * com.a ", "" and "com.a" become the single entry com.a.
     */
    fun setAppProxyPackages(packages: Set<String>) {
        val delegate = settingsDelegate
        val normalizedPackages = packages.asSequence().map(String::trim).filter(String::isNotEmpty).toSet()
        delegate.viewModel.uiStateDelegate.updatePreferences(SelectedPackagesUpdater(1, normalizedPackages))
    }

    /**
     * Enabling must pass three gates in order: feature availability, session protocol level and
     * class permission. A failed gate shows a toast and leaves the state unchanged. Disabling
     * skips all three.
     */
    fun setVnetEnabled(enabled: Boolean) {
        val delegate = vnetDelegate
        val viewModel = delegate.viewModel
        if (enabled && !delegate.hasRelayAddress()) {
            viewModel.showToast(viewModel.string(R.string.v2_vnet_unavailable))
            return
        }
        if (enabled) {
            val session = delegate.viewModel.currentState().authState.session
            // The switch is blocked only by a session that has VNet enabled and demands a protocol
            // level above 1. A null session passes this gate.
            if (session != null && session.vnetEnabled && 1 < session.vnetMinProto) {
                viewModel.showToast(viewModel.string(R.string.v2_vnet_upgrade_required))
                return
            }
        }
        if (enabled && !delegate.isClassSufficient()) {
            viewModel.showToast(viewModel.string(R.string.v2_vnet_class_required))
            return
        }
        val state = viewModel.currentState()
        val runtime = viewModel.runtimeDelegate
        // The flag goes into uiState first. The settings are then persisted, the runtime config
        // reloaded and the VNet state applied, in that order.
        viewModel.uiState.value = state.copy(
            vnetSettings = viewModel.currentState().vnetSettings.copy(enabled = enabled),
        )
        delegate.pushRequest()
        runtime.prepareRuntimeConfig()
        delegate.applyLiveIfRunning()
        // With VNet on, a GLOBAL runtime mode is switched to RULE; any other mode stays as it is.
        if (enabled && viewModel.currentState().selectedMode == RuntimeMode.GLOBAL) {
            runtime.switchLiveRuntimeMode(RuntimeMode.RULE)
        }
        viewModel.showToast(
            if (enabled) viewModel.string(R.string.v2_vnet_toast_enabled)
            else viewModel.string(R.string.v2_vnet_toast_disabled),
        )
    }

    /**
     * A null argument keeps the current value, so a caller can change one field without resending
     * the rest. Unlike setVnetEnabled, there are no availability gates here.
     */
    fun saveVnetPolicy(allowAllPorts: Boolean?, ports: List<Int>?, forwards: List<VnetForward>?, deviceName: String?) {
        val delegate = vnetDelegate
        val viewModel = delegate.viewModel
        val settings = viewModel.currentState().vnetSettings
        val state = viewModel.currentState()
        val allowAll = allowAllPorts ?: settings.allowAllPorts
        // Ports outside 1..65535 are dropped, and duplicates are removed in first-seen order: [0,
        // 80, 80, 70000, 443] becomes [80, 443]. An empty list is stored as empty and does not
        // fall back to the old ports.
        val allowedPorts = ports?.filter { it in 1 until 65536 }?.distinct() ?: settings.allowedPorts
        // A forward is kept only with a port in 1..65535 and a target that is not empty or
        // whitespace.
        val validForwards = forwards?.filter { it.port in 1 until 65536 && !it.target.isBlank() } ?: settings.forwards
        // The device name is trimmed and cut to its first 64 characters; a name that trims to
        // nothing is stored as empty.
        val name = deviceName?.trim()?.take(64) ?: settings.deviceName
        viewModel.uiState.value = state.copy(
            vnetSettings = settings.copy(
                allowAllPorts = allowAll,
                allowedPorts = allowedPorts,
                forwards = validForwards,
                deviceName = name,
            ),
        )
        // Same persist, reload and apply order as setVnetEnabled, run whether VNet is currently
        // enabled or not.
        delegate.pushRequest()
        viewModel.runtimeDelegate.prepareRuntimeConfig()
        delegate.applyLiveIfRunning()
        viewModel.showToast(viewModel.string(R.string.v2_vnet_toast_policy_saved))
    }

    fun changePassword(currentPassword: String, newPassword: String) {
        val delegate = accountSecurityDelegate
        val viewModel = delegate.viewModel
        val route = viewModel.currentState().apiHubBase
        if (route == null) {
            viewModel.showToast(viewModel.string(R.string.v2_account_security_no_route))
            return
        }
        if (viewModel.currentState().authState.session == null) {
            viewModel.showToast(viewModel.string(R.string.v2_account_security_session_expired))
            return
        }
        // changingPassword guards against re-entry. It is set before the launch, so a second tap
        // during the request returns here.
        if (viewModel.currentState().accountSecurityState.isChangingPassword) {
            return
        }
        viewModel.uiState.value = viewModel.currentState().copy(
            accountSecurityState = viewModel.currentState().accountSecurityState.copy(isChangingPassword = true),
        )
        // Route and both passwords are captured at call time and handed to the delegate's
        // updatePassword.
        viewModel.viewModelScope.launch {
            delegate.updatePassword(route, currentPassword, newPassword)
        }
    }

    fun submitLogin() {
        val delegate = authDelegate
        val viewModel = delegate.viewModel
        val state = viewModel.currentState()
        val ui = viewModel.uiState
        // A login already in flight makes the whole call a no-op.
        if (!state.authState.isBusy) {
            val context: Context = viewModel.app
            // Connectivity is judged from the active network's capabilities. No
            // ConnectivityManager, no active network, or no INTERNET capability all count as
            // offline, and the error is set without any request.
            val manager = context.getSystemService(ConnectivityManager::class.java)
            val activeNetwork: Network? = manager?.activeNetwork
            val capabilities: NetworkCapabilities? = activeNetwork?.let { manager?.getNetworkCapabilities(it) }
            val hasCapability = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
            if (!hasCapability) {
                ui.value = viewModel.currentState().copy(
                    authState = viewModel.currentState().authState.copy(
                        isBusy = false,
                        statusLine = viewModel.string(R.string.status_login_failed_network_or_failover),
                        errorMessage = "网络连接失败，请检查网络连接后重试",
                    ),
                )
                return
            }
            val route = viewModel.currentState().apiHubBase
            // With no resolved API route the call returns without changing state.
            if (route != null) {
                val form = viewModel.currentState().authState
                // The email is trimmed but the password is used exactly as typed; both must be
                // non-blank.
                val email = form.loginEmail.trim()
                val password = form.loginPassword
                if (!email.isBlank() && !password.isBlank()) {
                    // submitting is raised and old errors cleared before launching, so later taps
                    // hit the guard at the top.
                    ui.value = viewModel.currentState().copy(
                        authState = viewModel.currentState().authState.copy(
                            isBusy = true,
                            statusLine = viewModel.string(R.string.status_logging_in),
                            errorMessage = null,
                        ),
                    )
                    viewModel.viewModelScope.launch {
                        delegate.submitLogin(route, email, password)
                    }
                    return
                }
                ui.value = viewModel.currentState().copy(
                    authState = viewModel.currentState().authState.copy(
                        errorMessage = viewModel.string(R.string.error_email_password_required),
                    ),
                )
                return
            }
        }
    }

    fun submitMerchantKeyword() {
        val delegate = bootstrapDelegate
        val viewModel = delegate.viewModel
        val state = viewModel.currentState()
        val ui = viewModel.uiState
        // serverAddress holds what setServerAddress stored. This trimmed raw value is also passed
        // to the hub verification (SubmitMerchantKeyword) alongside the normalized URL.
        val rawValue = state.merchantInput.trim()
        if (rawValue.isBlank()) {
            ui.value = viewModel.currentState().copy(
                merchantInputError = viewModel.localized("请输入 APIHub 服务器地址。", "Enter the APIHub server address."),
            )
            return
        }
        val trimmedValue = rawValue.trim().trimEnd('/')
        val normalizedValue = if (!trimmedValue.contains("://")) "https://$trimmedValue" else trimmedValue
        // Text that URI cannot parse, such as text with a space, or a URL without a host leaves
        // resolvedUrl null and shows the invalid-address error.
        val url = runCatching { URI(normalizedValue) }.getOrNull()
        val host = url?.host
        val resolvedUrl = if (host != null && !host.isBlank()) normalizedValue.trimEnd('/') else null
        if (resolvedUrl == null) {
            ui.value = viewModel.currentState().copy(
                merchantInputError = viewModel.localized(
                    "无效的服务器地址，请检查输入。",
                    "Invalid server address, please check your input.",
                ),
            )
        } else {
            // Validation passed: the address error is cleared and auth shows a verifying status
            // while the hub is verified.
            ui.value = viewModel.currentState().copy(
                merchantInputError = null,
                authState = viewModel.currentState().authState.copy(
                    isBusy = true,
                    statusLine = viewModel.localized("正在验证服务器...", "Verifying server..."),
                    errorMessage = null,
                ),
            )
            viewModel.viewModelScope.launch {
                com.rendanex.app.submitMerchantKeyword(delegate, resolvedUrl, rawValue)
            }
        }
    }

    fun submitPasswordReset() {
        val delegate = authDelegate
        val viewModel = delegate.viewModel
        val context: Context = viewModel.app
        val ui = viewModel.uiState
        // Same offline test as submitLogin, reported with the password-reset failure status.
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val activeNetwork: Network? = manager?.activeNetwork
        val capabilities: NetworkCapabilities? = activeNetwork?.let { manager?.getNetworkCapabilities(it) }
        val hasCapability = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        if (!hasCapability) {
            ui.value = viewModel.currentState().copy(
                authState = viewModel.currentState().authState.copy(
                    isBusy = false,
                    statusLine = viewModel.string(R.string.status_password_reset_request_failed),
                    errorMessage = "网络连接失败，请检查网络连接后重试",
                ),
            )
            return
        }
        // A missing API route ends the call silently, after the network check has already passed.
        val route = viewModel.currentState().apiHubBase ?: return
        // The reset email is trimmed and must be non-blank before any request is made.
        val recoveryEmail = viewModel.currentState().authState.resetEmail.trim()
        if (recoveryEmail.isBlank()) {
            ui.value = viewModel.currentState().copy(
                authState = viewModel.currentState().authState.copy(
                    errorMessage = viewModel.string(R.string.error_email_required),
                ),
            )
            return
        }
        ui.value = viewModel.currentState().copy(
            authState = viewModel.currentState().authState.copy(
                isBusy = true,
                statusLine = viewModel.string(R.string.status_requesting_password_reset),
                errorMessage = null,
            ),
        )
        viewModel.viewModelScope.launch {
            delegate.submitPasswordReset(route, recoveryEmail)
        }
    }

    fun submitRecharge() {
        val delegate = authDelegate
        val viewModel = delegate.viewModel
        val state = viewModel.currentState()
        val ui = viewModel.uiState
        // Without a session nothing happens. Without an API route the error goes into the recharge
        // sub-state instead of a toast.
        if (state.authState.session == null) {
            return
        }
        val route = viewModel.currentState().apiHubBase
        if (route == null) {
            ui.value = viewModel.currentState().copy(
                overviewState = viewModel.currentState().overviewState.copy(
                    rechargeFlow = viewModel.currentState().overviewState.rechargeFlow.copy(
                        errorMessage = viewModel.string(R.string.error_api_pool_not_ready),
                    ),
                ),
            )
            return
        }
        // The trimmed text must parse as a BigDecimal with signum 1. "10" and "0.5" pass, while
        // "0", "-3" and "abc" fall through to the invalid-amount error. The trimmed text itself,
        // not the parsed number, is handed to createRechargeOrder.
        val amountText = viewModel.currentState().overviewState.rechargeFlow.amountInput.trim()
        if (amountText.toBigDecimalOrNull() != null) {
            val amount = amountText.toBigDecimalOrNull()
            if (amount != null && amount.signum() == 1) {
                ui.value = viewModel.currentState().copy(
                    overviewState = viewModel.currentState().overviewState.copy(
                        rechargeFlow = viewModel.currentState().overviewState.rechargeFlow.copy(
                            isSubmitting = true,
                            statusLine = viewModel.localized("正在创建充值订单...", "Creating recharge order..."),
                            errorMessage = null,
                        ),
                    ),
                )
                viewModel.viewModelScope.launch {
                    delegate.submitRecharge(route, amountText)
                }
                return
            }
        }
        ui.value = viewModel.currentState().copy(
            overviewState = viewModel.currentState().overviewState.copy(
                rechargeFlow = viewModel.currentState().overviewState.rechargeFlow.copy(
                    errorMessage = viewModel.localized("请输入有效的充值金额。", "Enter a valid recharge amount."),
                ),
            ),
        )
    }

    fun submitRegister() {
        val delegate = authDelegate
        val viewModel = delegate.viewModel
        val context: Context = viewModel.app
        val ui = viewModel.uiState
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val activeNetwork: Network? = manager?.activeNetwork
        val capabilities: NetworkCapabilities? = activeNetwork?.let { manager?.getNetworkCapabilities(it) }
        val hasCapability = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        if (!hasCapability) {
            ui.value = viewModel.currentState().copy(
                authState = viewModel.currentState().authState.copy(
                    isBusy = false,
                    statusLine = viewModel.string(R.string.status_registration_failed),
                    errorMessage = "网络连接失败，请检查网络连接后重试",
                ),
            )
            return
        }
        val route = viewModel.currentState().apiHubBase ?: return
        // The merchant comes from the form, or from the current session when the form field is
        // blank. If both are blank, the merchant-required error is shown.
        var merchantId = viewModel.currentState().authState.registerMerchant.trim()
        if (merchantId.isBlank()) {
            val session = viewModel.currentState().authState.session
            merchantId = session?.merchantId ?: ""
        }
        if (merchantId.isBlank()) {
            ui.value = viewModel.currentState().copy(
                authState = viewModel.currentState().authState.copy(
                    errorMessage = viewModel.string(R.string.error_merchant_required),
                ),
            )
            return
        }
        val form = viewModel.currentState().authState
        val email = form.registerEmail
        val password = form.registerPassword
        // Emails are compared after trimming, while passwords must match exactly. So "x " and "x"
        // agree as emails, but "pw" and "pw " differ as passwords.
        if (!email.trim().isBlank() && !password.isBlank()) {
            if (email.trim() != form.registerEmailConfirm.trim()) {
                ui.value = viewModel.currentState().copy(
                    authState = form.copy(
                        errorMessage = viewModel.string(R.string.error_email_confirmation_mismatch),
                    ),
                )
                return
            }
            if (password != form.registerPasswordConfirm) {
                ui.value = viewModel.currentState().copy(
                    authState = form.copy(
                        errorMessage = viewModel.string(R.string.error_password_confirmation_mismatch),
                    ),
                )
                return
            }
            ui.value = viewModel.currentState().copy(
                authState = form.copy(
                    isBusy = true,
                    statusLine = viewModel.string(R.string.status_submitting_registration),
                    errorMessage = null,
                ),
            )
            // Only the route and the resolved merchant id are passed to register.
            viewModel.viewModelScope.launch {
                delegate.submitRegister(route, merchantId)
            }
            return
        }
        ui.value = viewModel.currentState().copy(
            authState = form.copy(
                errorMessage = viewModel.string(R.string.error_email_password_required),
            ),
        )
    }

    fun submitWelfareCheckIn() {
        val delegate = overviewDelegate
        val viewModel = delegate.viewModel
        // The call does nothing without a session or while a check-in is in progress. Otherwise
        // the checks run in order: status present, check-in enabled, available now, API route
        // present.
        if (viewModel.currentState().authState.session != null) {
            val welfare = viewModel.currentState().overviewState.welfare
            val status = welfare.checkIn
            if (!welfare.isSubmittingCheckIn) {
                if (status == null) {
                    viewModel.showToast(viewModel.string(R.string.error_checkin_status_unavailable))
                    return
                }
                if (!status.enabled) {
                    viewModel.showToast(viewModel.string(R.string.error_checkin_disabled))
                    return
                }
                // When check-in is unavailable, the toast says whether the user already checked in
                // today or check-in simply isn't open.
                if (!status.canCheckIn) {
                    viewModel.showToast(
                        if (status.todayCheckedIn) viewModel.string(R.string.error_already_checked_in)
                        else viewModel.string(R.string.error_checkin_not_available),
                    )
                    return
                }
                val route = viewModel.currentState().apiHubBase
                if (route == null) {
                    viewModel.showToast(viewModel.string(R.string.error_api_pool_empty))
                    return
                }
                // The state update is applied through uiStateDelegate before checkIn is launched.
                viewModel.uiState.value = viewModel.currentState().copy(
                    overviewState = viewModel.currentState().overviewState.copy(
                        welfare = viewModel.currentState().overviewState.welfare.copy(isSubmittingCheckIn = true),
                    ),
                )
                viewModel.viewModelScope.launch {
                    delegate.checkIn(route)
                }
                return
            }
        }
    }

    fun submitWelfareWithdraw(withdrawAmount: String) {
        val delegate = overviewDelegate
        val viewModel = delegate.viewModel
        val state = viewModel.currentState()
        if (state.authState.session != null) {
            val welfare = viewModel.currentState().overviewState.welfare
            val trimmedAmount = withdrawAmount.trim()
            // The amount is accepted only if it matches AMOUNT_PATTERN and is above zero.
            // setScale(2, DOWN) then pads it to two decimals: "5" becomes "5.00" and "12.5"
            // becomes "12.50". "0.00" and "1.234" are rejected.
            val amountText = if (AMOUNT_PATTERN.matches(trimmedAmount)) {
                val amount = runCatching { BigDecimal(trimmedAmount) }.getOrNull()
                if (amount != null && amount > BigDecimal.ZERO) {
                    amount.setScale(2, RoundingMode.DOWN).toPlainString()
                } else {
                    null
                }
            } else {
                null
            }
            // The amount is checked before the withdrawing flag, but a withdrawal already in
            // flight still makes the call a silent no-op.
            if (!welfare.isSubmittingWithdraw) {
                if (amountText == null) {
                    viewModel.showToast(viewModel.string(R.string.error_withdraw_amount_invalid))
                    return
                }
                val route = viewModel.currentState().apiHubBase
                if (route == null) {
                    viewModel.showToast(viewModel.string(R.string.error_api_pool_empty))
                    return
                }
                viewModel.uiState.value = viewModel.currentState().copy(
                    overviewState = viewModel.currentState().overviewState.copy(
                        welfare = viewModel.currentState().overviewState.welfare.copy(isSubmittingWithdraw = true),
                    ),
                )
                viewModel.viewModelScope.launch {
                    // The formatted two-decimal amount, not the raw input, is sent.
                    delegate.withdraw(route, 1, amountText)
                }
                return
            }
        }
    }

    fun testAllControllerGroupDelays() {
        val controller = controllerDelegate
        // The "all-proxies" key in testingKeys marks a bulk test in progress; while it is present
        // the call does nothing.
        if (!VpnControllerManager.proxyState.value.activeDelayTargets.contains("all-proxies")) {
            val coreRuntime = VpnControllerManager.coreRuntimeRepository.preparedRuntimeStore.load()
            // Tags come from the loaded profile, minus selector and reject tags. Only when that
            // list is empty are they gathered from every group in the controller panel. Duplicates
            // are removed either way.
            val configured = controller.viewModel.currentState().overviewState.subscription.concreteProxyNames
                .filterNot(::isBuiltinOutbound)
            val candidateTags = if (configured.isNotEmpty()) {
                configured.distinct()
            } else {
                VpnControllerManager.proxyState.value.groups
                    .flatMap { group -> group.options.map { it.name } }
                    .filterNot(::isBuiltinOutbound)
                    .distinct()
            }
            // Preferred path: a prepared core runtime, a ready controller, an idle service and at
            // least one tag. Delays are then measured through the core.
            if (coreRuntime != null) {
                if (VpnControllerManager.settings.value.isCoreReady && !VpnControllerManager.isBusy() &&
                    candidateTags.isNotEmpty()
                ) {
                    ControllerDelegate.setDelayTesting(
                        "all-proxies",
                        VpnControllerManager.getAppString(R.string.status_testing_delay_across_groups, candidateTags.size),
                        null,
                        true,
                    )
                    // The tested tags are handed to the controller panel before measuring starts.
                    val testedTags = candidateTags.toSet()
                    if (testedTags.isNotEmpty()) {
                        VpnControllerManager.updateCoreState { SelectedPackagesUpdater(0, testedTags).invoke(this) as ControllerUiState }
                    }
                    // Measuring runs in VpnControllerManager.scope, not viewModelScope.
                    VpnControllerManager.scope.launch {
                        controller.testAllControllerGroupDelaysTask(candidateTags, coreRuntime)
                    }
                    return
                }
            }
            val connection = VpnControllerManager.settings
            // Reached when the core path is unavailable. A ready controller (with no runtime or a
            // busy service) or an empty tag list triggers a panel refresh instead of a test.
            if (connection.value.isCoreReady || candidateTags.isEmpty()) {
                // Without a core, a ready controller or with a mode switch pending, the user waits
                // for the controller; otherwise the selectors still have to be loaded.
                val waiting = coreRuntime == null || !VpnControllerManager.settings.value.isCoreReady ||
                    VpnControllerManager.isModeSwitchPending()
                VpnControllerManager.updateCoreState {
                    copy(
                        statusLine = VpnControllerManager.getAppString(R.string.status_bulk_controller_delay_testing_unavailable),
                        errorMessage = VpnControllerManager.getAppString(
                            if (waiting) R.string.error_start_runtime_wait_controller
                            else R.string.error_start_runtime_load_selectors_first,
                        ),
                    )
                }
                return
            }
            // Fallback when the controller isn't ready: only tags whose catalog endpoint has a
            // non-blank host and a port are probed by plain TCP. For tags A, B and C where only B
            // lacks a port, A and C are tested.
            val endpoints = currentState().overviewState.subscription.concreteProxyCatalog
            val reachableTags = candidateTags.filter { tag ->
                val endpoint = endpoints[tag]
                val host = endpoint?.server
                host != null && !host.isBlank() && endpoint?.port != null
            }
            if (reachableTags.isNotEmpty()) {
                ControllerDelegate.setDelayTesting(
                    "all-proxies",
                    VpnControllerManager.getAppString(R.string.status_testing_delay_across_groups, reachableTags.size),
                    null,
                    true,
                )
                val testedTags = reachableTags.toSet()
                if (testedTags.isNotEmpty()) {
                    VpnControllerManager.updateCoreState { SelectedPackagesUpdater(0, testedTags).invoke(this) as ControllerUiState }
                }
                VpnControllerManager.scope.launch {
                    controller.runTcpProxyDelaySweep(reachableTags, endpoints)
                }
                return
            }
            // With no tag that can be probed, the panel gets an unavailable status and a hint to
            // start the runtime and load selectors.
            VpnControllerManager.updateCoreState {
                copy(
                    statusLine = VpnControllerManager.getAppString(R.string.status_bulk_controller_delay_testing_unavailable),
                    errorMessage = VpnControllerManager.getAppString(R.string.error_start_runtime_load_selectors_first),
                )
            }
        }
    }

    fun testControllerProxyDelay(groupName: String, candidateTag: String) {
        val controller = controllerDelegate
        val panel = VpnControllerManager.proxyState.value
        // Prefer the requested group when it lists the candidate, else the first group that does.
        val resolvedGroup = if (
            !groupName.isBlank() &&
            panel.groups.any { group ->
                group.name == groupName && group.options.any {
                    it.name == candidateTag && !isBuiltinOutbound(it.name)
                }
            }
        ) {
            groupName
        } else {
            panel.groups.firstOrNull { group ->
                group.options.any {
                    it.name == candidateTag && !isBuiltinOutbound(it.name)
                }
            }?.name ?: groupName
        }
        // Example: if "Auto" doesn't list node-x but "Proxy" does, the group resolves to "Proxy";
        // if no group lists it, the given name is kept. The key "proxy:Proxy:node-x" then stops a
        // second test of the same pair.
        if (panel.activeDelayTargets.contains("proxy:$resolvedGroup:$candidateTag")) {
            return
        }
        val coreRuntime = VpnControllerManager.coreRuntimeRepository.preparedRuntimeStore.load()
        // Three branches. The core path needs a prepared runtime, a ready controller and an idle
        // service. The TCP path runs when the controller isn't ready. Otherwise (controller ready
        // but runtime missing or service busy) an error asks to wait for the controller.
        if (coreRuntime != null && VpnControllerManager.settings.value.isCoreReady &&
            !VpnControllerManager.isBusy()
        ) {
            val catalog = currentState().overviewState.subscription
            val listed = panel.groups.any { group ->
                group.options.any {
                    it.name == candidateTag && !isBuiltinOutbound(it.name)
                }
            }
            // The candidate qualifies if any group lists it as a non-selector, non-reject tag, or
            // if the proxy catalog names it.
            val contains = catalog.concreteProxyNames.contains(candidateTag)
            if (listed || contains) {
                val testKey = "proxy:$resolvedGroup:$candidateTag"
                ControllerDelegate.setDelayTesting(
                    testKey,
                    VpnControllerManager.getAppString(R.string.status_testing_proxy, candidateTag),
                    null,
                    true,
                )
                VpnControllerManager.updateCoreState {
                    withProxyTestStarted(candidateTag)
                }
                VpnControllerManager.scope.launch {
                    controller.testControllerProxyDelayAction(resolvedGroup, candidateTag, coreRuntime)
                }
                return
            }
            VpnControllerManager.updateCoreState {
                copy(
                    statusLine = VpnControllerManager.getAppString(R.string.status_controller_delay_testing_unavailable),
                    errorMessage = VpnControllerManager.getAppString(R.string.error_start_runtime_load_selectors_first),
                )
            }
        } else if (!VpnControllerManager.settings.value.isCoreReady) {
            // The TCP fallback needs the candidate's catalog endpoint with a non-blank host and a
            // port.
            val testKey = "proxy:$resolvedGroup:$candidateTag"
            val endpoint = currentState().overviewState.subscription.concreteProxyCatalog[candidateTag]
            val host = endpoint?.server?.takeUnless { it.isBlank() }
            val port = endpoint?.port
            if (host != null && port != null) {
                // The key is checked again here; if the test is already running, the call ends
                // without a status change.
                if (!VpnControllerManager.proxyState.value.activeDelayTargets.contains(testKey)) {
                    ControllerDelegate.setDelayTesting(
                        testKey,
                        VpnControllerManager.getAppString(R.string.status_testing_proxy, candidateTag),
                        null,
                        true,
                    )
                    VpnControllerManager.updateCoreState {
                        withProxyTestStarted(candidateTag)
                    }
                    VpnControllerManager.scope.launch {
                        controller.runTcpProxyDelayTest(testKey, resolvedGroup, candidateTag, host, port)
                    }
                    return
                }
            } else {
                VpnControllerManager.updateCoreState {
                    copy(
                        statusLine = VpnControllerManager.getAppString(R.string.status_controller_delay_testing_unavailable),
                        errorMessage = VpnControllerManager.getAppString(R.string.error_start_runtime_load_selectors_first),
                    )
                }
            }
        } else {
            VpnControllerManager.updateCoreState {
                copy(
                    statusLine = VpnControllerManager.getAppString(R.string.status_controller_delay_testing_unavailable),
                    errorMessage = VpnControllerManager.getAppString(R.string.error_start_runtime_wait_controller),
                )
            }
        }
    }

    fun toggleAllowLanAccess() {
        val delegate = settingsDelegate
        val viewModel = delegate.viewModel
        // The new value is the inverse of the stored preference. It is saved first, then the
        // runtime config is reloaded.
        val enable = !viewModel.currentState().runtimePreferencesState.preferences.allowLanAccess
        viewModel.uiStateDelegate.updatePreferences(RuntimePreferenceSetter(enable, 3))
        viewModel.runtimeDelegate.prepareRuntimeConfig()
        val connection = viewModel.currentState().runtimeState
        // A running core with a ready controller also gets the change live: settingsApplied drops
        // to false with an applying message, and toggleAllowLanAccess runs on the background
        // dispatcher.
        if (connection.isServiceActive && connection.isCoreReady) {
            viewModel.uiState.value = viewModel.currentState().copy(
                runtimeState = viewModel.currentState().runtimeState.copy(
                    statusLine = viewModel.string(R.string.v2_clash_allow_lan_applying),
                ),
            )
            VpnControllerManager.scope.launch(AppDispatchers.background) {
                delegate.toggleAllowLanAccess(enable)
            }
        }
    }

    fun toggleBuiltinDns() {
        val viewModel = settingsDelegate.viewModel
        // Saved in preferences and mirrored into the top-level builtinDns field. Unlike the LAN
        // and leak-guard toggles, this one does not reload the config.
        val enable = !viewModel.currentState().runtimePreferencesState.preferences.builtinDns
        viewModel.uiStateDelegate.updatePreferences(RuntimePreferenceSetter(enable, 2))
        viewModel.uiState.value = viewModel.currentState().copy(builtinDnsEnabled = enable)
    }

    fun toggleDnsLeakGuard() {
        val delegate = settingsDelegate
        val viewModel = delegate.viewModel
        // Same save, reload and live-apply sequence as toggleAllowLanAccess, for the DNS leak
        // guard.
        val enable = !viewModel.currentState().runtimePreferencesState.preferences.dnsLeakGuard
        viewModel.uiStateDelegate.updatePreferences(RuntimePreferenceSetter(enable, 0))
        viewModel.runtimeDelegate.prepareRuntimeConfig()
        val connection = viewModel.currentState().runtimeState
        if (connection.isServiceActive && connection.isCoreReady) {
            viewModel.uiState.value = viewModel.currentState().copy(
                runtimeState = viewModel.currentState().runtimeState.copy(
                    statusLine = viewModel.string(R.string.v2_clash_dns_leak_guard_applying),
                ),
            )
            VpnControllerManager.scope.launch(AppDispatchers.background) {
                delegate.toggleDnsLeakGuard(enable)
            }
        }
    }

    fun toggleOfflineStartupMode() {
        val viewModel = settingsDelegate.viewModel
        val nextValue = !viewModel.currentState().offlineStartupMode
        // Written straight to the UI preferences file. apply() saves asynchronously, while uiState
        // changes at once.
        viewModel.appPreferences.preferences.edit().putBoolean("offline_startup_mode", nextValue).apply()
        viewModel.uiState.value = viewModel.currentState().copy(offlineStartupMode = nextValue)
    }

    fun togglePreResolveNodes() {
        val delegate = settingsDelegate
        val viewModel = delegate.viewModel
        // Only the preference is saved and togglePreResolveNodes run in the background; there is no
        // config reload here.
        val enable = !viewModel.currentState().runtimePreferencesState.preferences.preResolveNodes
        viewModel.uiStateDelegate.updatePreferences(RuntimePreferenceSetter(enable, 1))
        VpnControllerManager.scope.launch(AppDispatchers.background) {
            delegate.togglePreResolveNodes()
        }
    }

    fun toggleProfessionalMode() {
        val viewModel = settingsDelegate.viewModel
        val enable = !viewModel.currentState().professionalModeEnabled
        viewModel.appPreferences.preferences.edit().putBoolean("professional_mode", enable).apply()
        viewModel.uiState.value = viewModel.currentState().copy(professionalModeEnabled = enable)
    }

    // The Clash settings switches that only store their preference (the same flips as
    // ActionDispatcher's kinds 27, 28 and else); the config built at the next start reads them.
    fun toggleDnsHijack() = settingsDelegate.viewModel.uiStateDelegate.updatePreferences { it.copy(dnsHijackEnabled = !it.dnsHijackEnabled) }

    fun toggleTrafficInNotification() = settingsDelegate.viewModel.uiStateDelegate.updatePreferences { it.copy(showTrafficInNotification = !it.showTrafficInNotification) }

    fun toggleSystemProxy() = settingsDelegate.viewModel.uiStateDelegate.updatePreferences { it.copy(useSystemProxy = !it.useSystemProxy) }

    fun toggleStrictRoute() = settingsDelegate.viewModel.uiStateDelegate.updatePreferences(RuntimePreferenceToggle(0))

    fun toggleAllowBypass() = settingsDelegate.viewModel.uiStateDelegate.updatePreferences(RuntimePreferenceToggle(1))

    fun toggleBypassPrivateNetwork() = settingsDelegate.viewModel.uiStateDelegate.updatePreferences(RuntimePreferenceToggle(2))

    fun toggleStoreFakeIp() = settingsDelegate.viewModel.uiStateDelegate.updatePreferences(RuntimePreferenceToggle(3))

    fun resetPreferenceOverrides() = settingsDelegate.viewModel.uiStateDelegate.updatePreferences(PreferenceReset(3))

    fun resetPreferenceDefaults() = settingsDelegate.viewModel.uiStateDelegate.updatePreferences(PreferenceReset(0))

    fun updateGeoDataAssets() {
        val delegate = settingsDelegate
        // A geo-data update already running makes this a no-op. Otherwise the state switches to
        // running with an updating status, keeping the last result, assets and update time and
        // clearing the last field.
        if (VpnControllerManager.geoData.value.isLoading) {
            return
        }
        VpnControllerManager.geoDataState.update { current ->
            GeoDataUiState(
                true,
                VpnControllerManager.getAppString(R.string.status_geodata_updating),
                current.directoryPath,
                current.assets,
                current.lastUpdatedAtMs,
                null,
            )
        }
        VpnControllerManager.scope.launch {
            delegate.updateGeoDataAssets()
        }
    }

    /**
     * Editing the address also clears any earlier validation error.
     */
    fun setServerAddress(value: String) {
        val viewModel = bootstrapDelegate.viewModel
        viewModel.uiState.value = viewModel.currentState().copy(
            merchantInput = value,
            merchantInputError = null,
        )
    }

    /**
     * Stops overview jobs and service polling (cancelProxyPolling also forgets the polled
     * address), then cancels and forgets the tracked controller job and its key. This way no
     * controller work started here keeps running in the service scope.
     */
    override fun onCleared() {
        overviewDelegate.cancelRefreshJob()
        VpnControllerManager.cancelProxyPolling()
        VpnControllerManager.localControllerJob?.cancel()
        VpnControllerManager.localControllerJob = null
        VpnControllerManager.localControllerKey = null
    }

    /**
     * Maps each auth mode to its hint string. The when is exhaustive, so a new AuthMode must be
     * handled here.
     */
    fun authModeHint(mode: AuthMode): String =
        when (mode) {
            AuthMode.Login -> string(R.string.status_sign_in_to_continue)
            AuthMode.Register -> string(R.string.status_create_account_current_merchant)
            AuthMode.ResetPassword -> string(R.string.status_request_password_reset_email)
        }

    fun bootstrapAfterConnect() {
        // Resolution starts only when no API route is known and no earlier bootstrap job is still
        // active. A finished or cancelled job is replaced.
        if (currentState().apiHubBase == null) {
            val job = bootstrapJob
            if (job == null || !job.isActive) {
                bootstrapJob = viewModelScope.launch {
                    bootstrapDelegate.resolveApiRoute()
                }
                return
            }
        }
    }

    fun clearPendingRuntimeRequest() {
        val viewModel = runtimeDelegate.viewModel
        // Writes only when a request is actually pending.
        if (viewModel.currentState().pendingModeSwitchTarget != null) {
            viewModel.uiState.value = viewModel.currentState().copy(pendingModeSwitchTarget = null)
        }
    }

    /**
     * Every method reads state through this. A value read before a write is a snapshot and does
     * not see that write.
     */
    fun currentState(): MainUiState = uiState.value

    fun hydrateOfflineCachedData() {
        viewModelScope.launch {
            uiStateDelegate.restoreCachedData()
        }
    }

    fun importOfflineLogin(source: String) {
        val delegate = authDelegate
        val viewModel = delegate.viewModel
        // Shares the submitting guard with login. The source string is handed unchanged to
        // readOfflineLogin.
        if (viewModel.currentState().authState.isBusy) {
            return
        }
        viewModel.uiState.value = viewModel.currentState().copy(
            authState = viewModel.currentState().authState.copy(
                isBusy = true,
                statusLine = viewModel.localized("正在导入离线登录文件...", "Importing offline login file..."),
                errorMessage = null,
            ),
        )
        viewModel.viewModelScope.launch {
            delegate.importOfflineLogin(source)
        }
    }

    fun loadDevices() {
        val delegate = accountSecurityDelegate
        val viewModel = delegate.viewModel
        val route = viewModel.currentState().apiHubBase
        // Needs both a route and a session and returns silently otherwise. It also stores the
        // session's device id as currentDeviceId before fetching.
        if (route == null || viewModel.currentState().authState.session == null) {
            return
        }
        val state = viewModel.currentState()
        val security = viewModel.currentState().accountSecurityState
        val session = viewModel.currentState().authState.session
        viewModel.uiState.value = state.copy(
            accountSecurityState = security.copy(
                isLoadingDevices = true,
                devicesError = null,
                currentDeviceId = session?.deviceId,
            ),
        )
        viewModel.viewModelScope.launch {
            delegate.fetchDevices(route)
        }
    }

    /**
     * Only English selects the English text; every other language value gets the Chinese text.
     */
    fun localized(chinese: String, english: String): String {
        val language = currentState().selectedLanguage
        if (language == AppLanguage.English) {
            return english
        }
        return chinese
    }

    fun signOut() {
        val overview = overviewDelegate
        // Order of steps: jobs are cancelled and the runtime stopped first. Then stored auth,
        // subscriptions, the AI+ and VNet requests, the Crisp chat session and saved proxy
        // selections are cleared or rewritten. The UI state is reset last.
        overview.cancelRefreshJob()
        val viewModel = overview.viewModel
        viewModel.runtimeDelegate.shutdownRuntime(viewModel.string(R.string.status_runtime_stopped_account_signed_out))
        overview.viewModel.authRepository.tokenStore.prefs.edit().remove("stored_auth_state").apply()
        overview.viewModel.subscriptionRepository.clearLocalData()
        val aiPlus = overview.viewModel.aiPlusDelegate
        val aiPlusStore = aiPlus.aiPlusClient
        // The AI+ request is rewritten with only the enabled flag and a fresh timestamp, and the
        // cached session is dropped.
        val request = AIPlusRequest(enabled = aiPlus.viewModel.currentState().aiPlusSettings.enabled)
        aiPlusStore.writeFile(
            aiPlusStore.requestFile,
            request.copy(updatedAtMs = System.currentTimeMillis()),
        )
        aiPlusStore.clearSession()
        val vnet = overview.viewModel.vnetDelegate
        val settings = vnet.viewModel.currentState().vnetSettings
        val vnetStore = vnet.store
        val enabled = settings.enabled
        val allowAllPorts = settings.allowAllPorts
        val allowedPorts = settings.allowedPorts
        val forwards = settings.forwards
        val deviceName = settings.deviceName
        // The VNet request is saved with the current settings, so the VNet policy survives
        // sign-out.
        vnetStore.saveRequest(
            VnetRequest(
                enabled = enabled,
                deviceName = deviceName,
                allowAllPorts = allowAllPorts,
                allowedPorts = allowedPorts,
                forwards = forwards,
            ),
        )
        val applicationContext = overview.viewModel.app.applicationContext
        // A failing Crisp reset is swallowed so sign-out continues, and the stored session key is
        // removed either way.
        runCatching { Crisp.resetChatSession(applicationContext) }
        applicationContext.getSharedPreferences("crisp_session", Context.MODE_PRIVATE)
            .edit()
            .remove("last_session_key")
            .apply()
        val owner = overview.viewModel
        owner.activeProfile = null
        owner.activeProfileKey = null
        val selections = owner.selectionStore
        // Under the selection store's lock, every .json file in its directory is deleted through
        // AtomicFile and its preferences cleared. Code holding the same lock never sees a
        // half-cleared set.
        synchronized(RuntimeSelectionStore.LOCK) {
            val files = selections.storageDir.listFiles()
            if (files != null) {
                val jsonFiles = files.filter { it.isFile && it.name.endsWith(".json") }
                for (file in jsonFiles) {
                    AtomicFile(file).delete()
                }
            }
            (selections.prefs.value as SharedPreferences).edit().clear().apply()
        }
        uiState.value = currentState().copy(savedGroupSelections = emptyMap())
        val target = overview.viewModel
        val states = overview.viewModel.uiStateDelegate
        // The reset keeps the server address, API route, language, visual style and mode flags.
        // Only profile, sign-in, auth, dashboard, controller, stats and connections return to
        // their initial values.
        target.uiState.value = target.currentState().copy(
            previewUnlocked = false,
            authState = states.initialAuthState(),
            overviewState = states.initialDashboardState(),
            runtimeState = states.initialControllerConnection(),
            runtimeYamlPreviewState = states.initialRuntimeStats(),
            controllerState = states.initialControllerPanel(),
            controllerDiagnosticsState = states.initialConnections(),
        )
    }

    fun showToast(message: String) {
        // Every message is sanitized before it is emitted. tryEmit never suspends: with 8
        // undelivered messages queued for a slow collector, further ones are dropped, and with no
        // collector a message is lost.
        val sanitized = MessageSanitizer.sanitize(message)
        messageFlow.tryEmit(sanitized)
    }

    fun refreshControllerDiagnostics() {
        VpnControllerManager.scope.launch {
            refreshControllerDiagnosticsNow()
        }
    }

    fun refreshKernelRules() {
        // Without a prepared runtime, the rules are emptied and a "not running" hint is shown.
        // Otherwise the old rules stay visible with the loading flag set while loadKernelRules
        // runs.
        val coreRuntime = runtimeManager.preparedRuntimeStore.load()
        val ui = uiState
        if (coreRuntime == null) {
            val state = currentState()
            val hint = localized("内核未运行", "Kernel is not running")
            ui.value = state.copy(kernelRulesState = KernelRulesUiState(false, emptyList(), hint))
            return
        }
        val state = currentState()
        val rules = currentState().kernelRulesState.rules
        ui.value = state.copy(kernelRulesState = KernelRulesUiState(true, rules, null))
        viewModelScope.launch {
            refreshKernelRules(coreRuntime)
        }
    }

    fun refreshNotices() {
        val overview = overviewDelegate
        // A section refresh takes a section name, a fetch lambda and a result handler;
        // refreshTrafficLogs and refreshWallet follow the same shape.
        overview.refreshSection("notices", { client, base, session -> overview.refreshNotices(client, base, session) }, ViewStateUpdater(overview, 4))
    }

    fun refreshRechargeStatus() {
        val delegate = authDelegate
        val viewModel = delegate.viewModel
        if (viewModel.currentState().authState.session != null) {
            val order = viewModel.currentState().overviewState.rechargeFlow.currentOrder
            // A missing or blank order id leaves nothing to poll, so the call does nothing; the
            // same holds without a session or route.
            val orderId = order?.tradeno?.trim() ?: ""
            if (!orderId.isBlank()) {
                val route = viewModel.currentState().apiHubBase
                if (route != null) {
                    viewModel.uiState.value = viewModel.currentState().copy(
                        overviewState = viewModel.currentState().overviewState.copy(
                            rechargeFlow = viewModel.currentState().overviewState.rechargeFlow.copy(
                                isSubmitting = true,
                                statusLine = viewModel.localized("正在刷新充值状态...", "Refreshing recharge status..."),
                                errorMessage = null,
                            ),
                        ),
                    )
                    viewModel.viewModelScope.launch {
                        delegate.refreshRechargeStatus(route, orderId)
                    }
                    return
                }
            }
        }
    }

    fun refreshTrafficLogs() {
        val overview = overviewDelegate
        overview.refreshSection("trafficLogs", OverviewDelegateRefreshTrafficLogs(overview)::invoke, ViewStateUpdater(overview, 2))
    }

    fun refreshWallet() {
        val overview = overviewDelegate
        overview.refreshSection("wallet", OverviewDelegateRefreshWallet(overview)::invoke, ViewStateUpdater(overview, 3))
    }

    /**
     * Formats a resource string with the given arguments through the application's resources.
     */
    fun string(resId: Int, vararg args: Any): String =
        app.getString(resId, *args)

    fun setAppProxyMode(mode: AppProxyMode) {
        val delegate = settingsDelegate
        delegate.viewModel.uiStateDelegate.updatePreferences(AppFilterFunction(mode, 2))
        // Any mode other than AllApps syncs the package list right after the mode is stored.
        if (mode != AppProxyMode.AllApps) {
            delegate.refresh(false)
        }
    }

    fun setDnsEnhancedMode(mode: DnsEnhancedMode) {
        val delegate = settingsDelegate
        delegate.viewModel.uiStateDelegate.updatePreferences(AppFilterFunction(mode, 3))
    }

    fun selectControllerProxy(groupTag: String, candidateTag: String) {
        val controller = controllerDelegate
        // The chosen group is remembered as the last selected one, except in DIRECT mode.
        if (VpnControllerManager.runtimeMode.value != RuntimeMode.DIRECT) {
            uiState.value = currentState().copy(selectedSurfRuleGroupName = groupTag)
        }
        val profile = controller.viewModel.currentState().overviewState.subscription
        // Profiles the controller doesn't manage only post an update; no switch happens and no
        // selection is stored.
        if (!profile.hasConfig) {
            VpnControllerManager.updateSettingsState {
                copy(
                    statusLine = VpnControllerManager.getAppString(R.string.status_no_cached_subscription_available),
                    errorMessage = VpnControllerManager.getAppString(R.string.error_refresh_default_subscription_first),
                )
            }
            return
        }
        if (VpnControllerManager.coreRuntimeRepository.preparedRuntimeStore.load() != null) {
            // A prepared runtime whose controller isn't ready falls through to local storage
            // below. A ready one switches the selector live, after reading the runtime and
            // readiness again just before use.
            val connection = VpnControllerManager.settings
            if (connection.value.isCoreReady) {
                val coreRuntime = VpnControllerManager.coreRuntimeRepository.preparedRuntimeStore.load()
                if (coreRuntime != null && connection.value.isCoreReady) {
                    VpnControllerManager.updateCoreState {
                        copy(
                            isLoading = true,
                            statusLine = VpnControllerManager.getAppString(
                                R.string.status_switching_controller_group,
                                groupTag,
                                candidateTag,
                            ),
                            errorMessage = null,
                        )
                    }
                    VpnControllerManager.scope.launch {
                        controller.selectControllerProxyAction(coreRuntime, groupTag, candidateTag)
                    }
                    return
                }
                VpnControllerManager.updateCoreState {
                    copy(
                        isLoading = false,
                        statusLine = VpnControllerManager.getAppString(R.string.status_controller_selector_switching_unavailable),
                        errorMessage = VpnControllerManager.getAppString(R.string.error_start_runtime_wait_controller),
                    )
                }
                return
            }
        }
        // The choice is stored locally under the profile key, or under "default" when the key is
        // blank. A non-DIRECT candidate is also saved for GLOBAL: picking node-a in Proxy stores
        // Proxy→node-a and GLOBAL→node-a, while picking direct stores only Proxy→direct.
        var profileKey = profile.profileKey
        if (profileKey.isBlank()) {
            profileKey = "default"
        }
        VpnControllerManager.runtimeSelectionStore.putSelection(profileKey, groupTag, candidateTag)
        if (!candidateTag.equals("DIRECT", ignoreCase = true)) {
            VpnControllerManager.runtimeSelectionStore.putSelection(profileKey, "GLOBAL", candidateTag)
        }
        uiState.value = currentState().copy(
            savedGroupSelections = VpnControllerManager.runtimeSelectionStore.loadSelections(profileKey),
        )
        VpnControllerManager.updateSettingsState {
            copy(
                statusLine = VpnControllerManager.getAppString(
                    R.string.status_runtime_quick_proxy_selection_saved,
                    groupTag,
                    candidateTag,
                ),
                errorMessage = null,
            )
        }
    }

    fun setVisualStyle(style: AppVisualStyle) {
        val delegate = settingsDelegate
        val viewModel = delegate.viewModel
        // No-op when the style is unchanged; otherwise the style is stored by its enum name and
        // the state updated.
        if (viewModel.currentState().selectedVisualStyle == style) {
            return
        }
        val store = viewModel.appPreferences
        store.preferences.edit()
            .putString("selected_visual_style", style.name)
            .apply()
        viewModel.uiState.value = viewModel.currentState().copy(selectedVisualStyle = style)
    }

    /**
     * Same gating order and the same persist, reload and apply sequence as setVnetEnabled, using
     * the AI+ availability, protocol and class checks and the same switch from GLOBAL to RULE.
     */
    fun setAIPlusEnabled(enabled: Boolean) {
        val delegate = aiPlusDelegate
        val viewModel = delegate.viewModel
        if (enabled && !delegate.isAiPlusEnabled()) {
            viewModel.showToast(
                viewModel.string(R.string.v2_aiplus_unavailable),
            )
            return
        }
        if (enabled) {
            val session = viewModel.currentState().authState.session
            if (session != null && session.aiPlusEnabled && 1 < session.aiPlusMinProto) {
                viewModel.showToast(
                    viewModel.string(R.string.v2_aiplus_upgrade_required),
                )
                return
            }
        }
        if (enabled && !delegate.isClassAllowed()) {
            viewModel.showToast(
                viewModel.string(R.string.v2_aiplus_class_required),
            )
            return
        }
        val state = viewModel.currentState()
        val runtime = viewModel.runtimeDelegate
        val nextState = state.copy(
            aiPlusSettings = viewModel.currentState().aiPlusSettings.copy(
                enabled = enabled,
            ),
        )
        viewModel.uiState.value = nextState
        delegate.pushSettings()
        runtime.prepareRuntimeConfig()
        delegate.applyLiveIfRunning()
        if (enabled && viewModel.currentState().selectedMode == RuntimeMode.GLOBAL) {
            runtime.switchLiveRuntimeMode(RuntimeMode.RULE)
        }
        viewModel.showToast(
            if (enabled) viewModel.string(R.string.v2_aiplus_toast_enabled)
            else viewModel.string(R.string.v2_aiplus_toast_disabled),
        )
    }

    /**
     * Marks one proxy's delay test as running, in the per-name map and in every group that lists
     * it, with its earlier delay and failure cleared so no old result shows during the test.
     */
    private fun ControllerUiState.withProxyTestStarted(name: String): ControllerUiState {
        val started = { option: ControllerProxyOptionUiState ->
            option.copy(isDelayTestRunning = true, delayMs = null, delayFailureMessage = null)
        }
        val option = proxyDelayStateByName[name] ?: ControllerProxyOptionUiState(name = name)
        return copy(
            proxyDelayStateByName = proxyDelayStateByName + (name to started(option)),
            groups = groups.map { group ->
                group.copy(options = group.options.map { if (it.name == name) started(it) else it })
            },
        )
    }

    companion object {
        /**
         * Endpoints that answer with HTTP 204 and an empty body when plain internet access works.
         * The system property rendanex.connectivity.probe_urls (comma-separated URLs) replaces
         * them, so runs and tests point the probe at a server of their own.
         */
        val CONNECTIVITY_PROBE_URLS: List<String>
            get() = System.getProperty("rendanex.connectivity.probe_urls")
                ?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }
                ?: listOf(
                    "https://cp.cloudflare.com/generate_204",
                    "https://www.gstatic.com/generate_204",
                    "https://connectivitycheck.gstatic.com/generate_204",
                )

        /**
         * Matches the whole string: digits, optionally followed by a dot and one or two digits.
         * "12", "12.5" and "12.50" match; "12.", ".5", "1.234" and "-1" don't.
         */
        val AMOUNT_PATTERN = Regex("^\\d+(\\.\\d{1,2})?$")
    }
}
