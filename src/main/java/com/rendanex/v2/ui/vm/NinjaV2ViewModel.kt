/*
 * Turns user actions from the v2 screens into changes on the shared MainViewModel and its hub,
 * auth, runtime, controller and overview delegates, and publishes one-off events and commands for
 * the UI. Most actions go straight to a MainViewModel method or a delegate's. The rest are handled
 * here: the code reads MainViewModel.currentState(), builds a copy and writes it back to uiState,
 * so each write replaces the whole state object. Suspending calls start in viewModelScope, so they
 * are cancelled when this ViewModel is cleared.
 */
package com.rendanex.v2.ui.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rendanex.R
import com.rendanex.app.AuthField
import com.rendanex.app.HomeTab
import com.rendanex.app.LoginErrorDialog
import com.rendanex.app.MainUiState
import com.rendanex.app.MainViewModel
import com.rendanex.app.MerchantPickerUiState
import com.rendanex.auth.AuthMode
import com.rendanex.auth.LoginSuccess
import com.rendanex.auth.StoredAuthState
import com.rendanex.bootstrap.PrivateRootTrust
import com.rendanex.core.BlockAction
import com.rendanex.service.VpnControllerManager

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the v2 UI layer.
 *
 * Exposes [uiState] for rendering and [eventFlow] for one-off events, and routes
 * every [ViewAction] to [MainViewModel] and its delegates.
 */
class NinjaV2ViewModel(
    val mainViewModel: MainViewModel
) : ViewModel() {

    /**
     * Starting render state: a null first field and a surf state with an empty list and every
     * other field null, so collectors of uiState get a value at once.
     */
    private val _state = MutableStateFlow(
        NinjaV2State(null, NinjaV2SurfState(emptyList(), null, null, null, null, null, null, null, null, null))
    )
    /**
     * Read-only view of _state: callers can collect it, but only this class can replace the value.
     */
    val uiState: StateFlow<NinjaV2State> = _state.asStateFlow()

    /** The same state for NinjaV2App, and for syncSurfState, which rebuilds it from MainUiState. */
    val state: MutableStateFlow<NinjaV2State> get() = _state

    /**
     * Buffered channel for events that must be handled once, such as locale changes; trySend
     * returns a failure instead of suspending when the buffer is full.
     */
    private val _events = Channel<UiEvent>(Channel.BUFFERED)
    /**
     * receiveAsFlow hands each event to only one collector, and events sent while nobody collects
     * wait in the buffer instead of being replayed to later collectors.
     */
    val eventFlow: Flow<UiEvent> = _events.receiveAsFlow()

    /** The channel itself, for the suspending handlers in this package's extension files. */
    internal val events: Channel<UiEvent> get() = _events

    /** Work that NinjaV2App carries out on the Activity (minimise, exit, the payment page). */
    private val _commands = Channel<NinjaV2Command>(Channel.BUFFERED)
    val commands: Flow<NinjaV2Command> = _commands.receiveAsFlow()

    /** Nothing in this program raises legacy main-screen events any more; NinjaV2App still listens. */
    val legacyEvents: Flow<LegacyMainActivityEvent> = emptyFlow()

    /** NinjaV2App hands each new MainUiState here; syncSurfState then rebuilds the surf part. */
    fun updateObservedState(legacy: MainUiState) {
        _state.update { it.copy(uiState = legacy) }
    }

    /**
     * A created recharge order reaches NinjaV2App as an OpenWalletRechargePayment event through
     * collectUiEvents, so no payment page waits here.
     */
    fun openWalletRechargePayment(): OpenWalletRechargePayment? = null

    /** The user says the recharge is paid: check its status with the hub. */
    fun confirmWalletRechargePaid(tradeno: String) {
        dispatch(ConfirmWalletRecharge(tradeno))
    }

    /** Overlays, tabs and the navigation shell send their events here. */
    fun handleSurfEvent(event: NinjaV2SurfEvent) {
        if (event is ViewAction) dispatch(event)
    }

    fun handleAction(action: ViewAction) {
        dispatch(action)
    }

    /** NinjaV2App routes both legacy events itself; no other kind is raised. */
    fun handleLegacyEvent(event: LegacyMainActivityEvent) {
    }

    /** No screen of this program offers class study; the close request has nothing to close. */
    fun requestCurrentCloseSchool() {
    }

    /** No screen of this program navigates by route; a route request is handed back as Back. */
    fun navigateWithResult(target: String, args: Map<String, String>, resultKey: String?, backTarget: String?, backResultKey: String?) {
        _commands.trySend(NinjaV2Command.Back(backResultKey))
    }

    /**
     * Single dispatch entry-point for UI actions.
     */
    fun dispatch(action: ViewAction) {
        // Every branch returns right after its work, so exactly one handler runs per call.
        // Handlers that only touch state finish synchronously on the caller's thread, while those
        // wrapped in viewModelScope.launch complete later.
        val vm = mainViewModel
        when (action) {
            is UpdateMerchantInput -> { vm.setServerAddress(action.value); return }
            is ResetMerchant -> { vm.submitMerchantKeyword(); return }
            is ResetMerchantData -> {
                // The snapshot must be read before the cleared editor is applied, because the kept
                // values are copied back from it. The runtime access mode is not taken from the
                // snapshot: it is always written as "Vpn".
                val prefs = vm.appPreferences.preferences
                val language = prefs.getString("selected_language", null)
                val mode = prefs.getString("selected_mode", null)
                val visualStyle = prefs.getString("selected_visual_style", null)
                val offlineStartup = prefs.getBoolean("offline_startup_mode", false)
                val professional = prefs.getBoolean("professional_mode", false)
                // Wipe all preferences but keep language, mode, visual style and startup flags;
                // the selected hub and both saved hub address lists go with the rest.
                prefs.edit().clear()
                    .putString("selected_language", language)
                    .putString("selected_mode", mode)
                    .putString("selected_runtime_access_mode", "Vpn")
                    .putString("selected_visual_style", visualStyle)
                    .putBoolean("offline_startup_mode", offlineStartup)
                    .putBoolean("professional_mode", professional)
                    .apply()
                // Trust follows the emptied store instead of keeping hosts from before the reset.
                PrivateRootTrust.setPrivateHosts(emptySet<String>())
                // Sign-out stops the runtime and drops the stored login, subscriptions and
                // selections; then the hub fields are blanked and the tab returns to Surf.
                vm.signOut()
                // The runtime's status says it was cleared by the merchant reset, not by a sign-out.
                vm.runtimeDelegate.shutdownRuntime(vm.string(R.string.status_runtime_cleared_after_merchant_reset))
                vm.uiState.value = vm.currentState().copy(
                    merchantInput = "",
                    apiHubBase = null,
                    hubHandshakeVerified = false,
                    hubAddresses = emptySet(),
                    selectedHomeTab = HomeTab.Surf,
                )
                return
            }
            is SubmitServerChange -> { vm.setServerAddress(action.url); vm.submitMerchantKeyword(); return }
            is ReloadAction, ReloadIntent -> {
                // Reload probes the hubs again from the stored and default candidates.
                vm.bootstrapDelegate.bootstrapHubs(true)
                return
            }
            is SwitchAuthMode -> {
                // Changing auth mode clears error and error dialog so messages from the old screen
                // do not carry over; typed field values are kept.
                val auth = vm.currentState().authState
                vm.uiState.value = vm.currentState().copy(
                    authState = auth.copy(mode = action.authMode, errorMessage = null, loginErrorDialog = null)
                )
                return
            }
            is UpdateAuthField -> {
                val value = action.value
                // The edited field is set on this single read of auth; every other auth field
                // keeps its value. Editing any field also clears the current error message.
                val auth = vm.currentState().authState
                val updated = when (action.field) {
                    // The when is an expression over AuthField with no else branch, so adding a
                    // new field fails to compile until it gets a branch here.
                    AuthField.LoginEmail -> auth.copy(loginEmail = value, errorMessage = null)
                    AuthField.LoginPassword -> auth.copy(loginPassword = value, errorMessage = null)
                    AuthField.LoginToken -> auth.copy(loginToken = value, errorMessage = null)
                    AuthField.RegisterEmail -> auth.copy(registerEmail = value, errorMessage = null)
                    AuthField.RegisterEmailConfirm -> auth.copy(registerEmailConfirm = value, errorMessage = null)
                    AuthField.RegisterPassword -> auth.copy(registerPassword = value, errorMessage = null)
                    AuthField.RegisterPasswordConfirm -> auth.copy(registerPasswordConfirm = value, errorMessage = null)
                    AuthField.RegisterName -> auth.copy(registerName = value, errorMessage = null)
                    AuthField.RegisterInviteCode -> auth.copy(registerInviteCode = value, errorMessage = null)
                    AuthField.RegisterMerchant -> auth.copy(registerMerchant = value, errorMessage = null)
                    AuthField.ResetEmail -> auth.copy(resetEmail = value, errorMessage = null)
                }
                vm.uiState.value = vm.currentState().copy(authState = updated)
                return
            }
            is ResetPasswordAction -> { vm.submitPasswordReset(); return }
            is ClearAuthAction -> {
                // Only the error dialog is hidden; the inline error stays as it is.
                vm.uiState.value = vm.currentState().copy(
                    authState = vm.currentState().authState.copy(loginErrorDialog = null)
                )
                return
            }
            is SubmitLoginAction -> {
                val auth = vm.currentState().authState
                val email = auth.loginEmail.trim()
                // The error dialog decides which auth screen the login email is carried to.
                val mode = when (auth.loginErrorDialog) {
                    // With no dialog open, the action does nothing and the state is left
                    // unchanged.
                    null -> return
                    LoginErrorDialog.WrongPassword -> AuthMode.ResetPassword
                    LoginErrorDialog.NotRegistered -> AuthMode.Register
                }
                vm.uiState.value = vm.currentState().copy(
                    authState = auth.copy(
                        mode = mode,
                        registerEmail = if (mode != AuthMode.Register) auth.registerEmail else email,
                        resetEmail = if (mode == AuthMode.ResetPassword) email else auth.resetEmail,
                        errorMessage = null,
                        loginErrorDialog = null
                    )
                )
                return
            }
            is SubmitAuthIntent -> {
                // The submit button sends the form of the current auth mode.
                when (vm.currentState().authState.mode) {
                    AuthMode.Register -> vm.submitRegister()
                    AuthMode.ResetPassword -> vm.submitPasswordReset()
                    else -> vm.submitLogin()
                }
                return
            }
            is SelectMerchant -> {
                // The picked merchant's account becomes the session, as a single-merchant sign-in
                // does: it is saved before the picker closes and the sign-in completes, so the
                // stored auth state already exists while the rest of the login runs.
                val match = action.match
                val apiBase = vm.currentState().merchantPickerState.apiBase
                val session = vm.authRepository.toAuthSession(match)
                vm.authRepository.tokenStore.saveAuthState(StoredAuthState(session, match.me))
                vm.uiState.value = vm.currentState().copy(merchantPickerState = MerchantPickerUiState())
                vm.bootstrapDelegate.onAuthenticated(LoginSuccess(session, match.me, apiBase), true)
                return
            }
            is SignOutAction, SignOutIntent -> { vm.signOut(); return }
            is ImportOfflineLogin -> { vm.importOfflineLogin(action.fileContent); return }
            is SubmitChangePassword -> { vm.changePassword(action.oldPassword, action.newPassword); return }
            is SelectMode -> {
                // A stopped runtime only records the mode, for the next start; a running one
                // switches live through the runtime delegate, which queues it while a switch runs.
                if (!VpnControllerManager.settings.value.isServiceActive) {
                    VpnControllerManager.runtimeMode.value = VpnControllerManager.normalizeMode(action.mode)
                    vm.appPreferences.setSelectedMode(VpnControllerManager.runtimeMode.value)
                    return
                }
                vm.runtimeDelegate.switchLiveRuntimeMode(action.mode)
                return
            }
            is SelectSurfRuleGroup -> {
                val selected = action.groupName
                // Prefer the controller's group of that name, else keep the requested name; the
                // write is skipped when that group is already selected.
                val target = vm.currentState().controllerState.groups.firstOrNull { group -> group.name == selected }?.name ?: selected
                if (vm.currentState().selectedSurfRuleGroupName == target) return
                vm.uiState.value = vm.currentState().copy(selectedSurfRuleGroupName = target)
                return
            }
            is SelectSurfProxy -> { vm.selectControllerProxy(action.groupName, action.proxyName); return }
            is TestControllerProxyDelay -> { vm.testControllerProxyDelay(action.groupName, action.proxyName); return }
            is TestControllerGroupDelay -> { vm.controllerDelegate.testControllerGroupDelay(action.groupName); return }
            is StartIntent -> {
                // The start reminder is judged first; with none, Idle hands the start to the
                // Activity (VPN consent), else the reminder shows and its choices go on.
                viewModelScope.launch { loadStartReminder() }
                return
            }
            // The reminder's Continue: it closes (DismissIntent), then the start goes ahead.
            is ProceedIntent -> { _events.trySend(Idle); return }
            is StopRuntimeAction, StopIntent -> {
                vm.runtimeDelegate.shutdownRuntime(vm.string(R.string.status_stopping_vpn_service_clearing_runtime))
                return
            }
            is RefreshControllerAction, RunDiagnosticsIntent, OverlayV2Intent.RefreshController -> {
                vm.refreshControllerDiagnostics()
                _events.trySend(UiEvent.Refresh)
                return
            }
            is LoadSurfIntents, LoadSurfAction, ProxyRefreshAction -> { vm.controllerDelegate.refreshControllerSelectors(); return }
            // The controller refresh: sent every 1.8 s while the Surf tab shows a running service,
            // and by the Clash configuration page's diagnostics card, whose dialog waits for it.
            is OverlayDismissIntentB -> {
                vm.controllerDelegate.refreshControllerSelectors(silent = true)
                vm.refreshControllerDiagnostics()
                return
            }
            // The Clash configuration page's GeoData update.
            is OverlayIntentA -> { vm.updateGeoDataAssets(); return }
            // The config is prepared again, and the kernel detail page's rules are read from it.
            is ReloadConfigIntent -> { viewModelScope.launch { refreshYaml(); vm.refreshKernelRules() }; return }
            is RefreshIntent -> { vm.overviewDelegate.refreshOverview(true); return }
            is StoreIntent, RefreshCatalogAction -> { vm.overviewDelegate.refreshStore(); return }
            is LoadWallet -> { vm.refreshWallet(); return }
            is LoadNotices -> { vm.refreshNotices(); return }
            is LoadDevices -> { vm.loadDevices(); return }
            is LoadWelfareOverview, OpenRewardsIntent -> { vm.overviewDelegate.refreshWelfare(); return }
            is TrafficLogFallbackIntent, ShowTrafficAction -> { vm.refreshTrafficLogs(); return }
            is ResetOverridesIntent -> { viewModelScope.launch { vm.settingsDelegate.saveOverrides(com.rendanex.override.UserOverrides()) }; return }
            is ResetSettingsAction -> { vm.resetPreferenceDefaults(); return }
            is ToggleBuiltinDnsAction -> { vm.toggleBuiltinDns(); return }
            is ToggleDnsHijackAction -> { vm.toggleDnsHijack(); return }
            is ToggleStrictRouteAction -> { vm.toggleStrictRoute(); return }
            is ToggleStoreFakeIpAction -> { vm.toggleStoreFakeIp(); return }
            is TogglePreResolveNodesAction -> { vm.togglePreResolveNodes(); return }
            is ToggleDnsLeakGuardAction -> { vm.toggleDnsLeakGuard(); return }
            is ToggleSystemProxyAction -> { vm.toggleSystemProxy(); return }
            is ToggleAllowLanAccessAction -> { vm.toggleAllowLanAccess(); return }
            is ToggleTrafficInNotificationAction -> { vm.toggleTrafficInNotification(); return }
            is ToggleAllowBypassAction -> { vm.toggleAllowBypass(); return }
            is ToggleBypassPrivateNetworkAction -> { vm.toggleBypassPrivateNetwork(); return }
            // The start-up switches of the Clash settings (NavigationAction 0, NavigationActions 29).
            is ToggleProfessionalAction, ReconnectIntent -> { vm.toggleProfessionalMode(); return }
            is ShareIntent -> { vm.toggleOfflineStartupMode(); return }
            is SetVnetEnabled -> { vm.setVnetEnabled(action.enabled); return }
            is SetVnetPolicy -> {
                // Ports arrive as typed text; forwards are never sent by the policy switch, the
                // one sender, so the stored forwards stay as they are.
                vm.saveVnetPolicy(action.allowAllPorts, action.allowedPorts?.mapNotNull { it.trim().toIntOrNull() }, null, action.deviceName)
                return
            }
            // A transfer of rewards to the wallet balance is the withdrawal of type 1.
            is SubmitWelfareTransferToBalance -> { vm.submitWelfareWithdraw(action.total); return }
            is SelectVisualStyle -> { vm.setVisualStyle(action.style); return }
            is SelectLanguage -> {
                // The preference and state are written only when the language changes, but
                // ApplyLocale is sent every time, so the UI reapplies the locale even when the
                // language is already current.
                if (vm.currentState().selectedLanguage != action.language) {
                    vm.appPreferences.preferences.edit().putString("selected_language", action.language.name).apply()
                    vm.uiState.value = vm.currentState().copy(selectedLanguage = action.language)
                }
                // trySend on the buffered channel does not block dispatch; the event is handled by
                // whichever collector is reading eventFlow.
                _events.trySend(UiEvent.ApplyLocale(action.language))
                return
            }
            is BackIntent -> {
                // Back on the shell keeps the VPN process and its Activity: the task goes to the
                // background instead of finishing.
                _commands.trySend(NinjaV2Command.MinimizeApp)
                return
            }
            // The account tab's exit: NinjaV2App finishes the Activity.
            is ExitIntent -> { _commands.trySend(NinjaV2Command.ExitApp); return }
            is OpenSupportIntent -> {
                // The chat opens for the merchant's Crisp website of the signed-in session.
                val websiteId = vm.currentState().authState.session?.merchantCrispId
                BlockAction(websiteId, vm, vm.app).invoke()
                return
            }
            // Save & apply: a running VPN stops and, once it has, starts again with the saved overrides.
            is SaveOverrides -> { viewModelScope.launch { confirmAndStopVpn(action) }; return }
            is SelectDnsEnhancedMode -> { vm.setDnsEnhancedMode(action.dnsMode); return }
            is SelectAppProxyMode -> { vm.setAppProxyMode(action.proxyMode); return }
            is ApplyAppProxyPackages -> { vm.setAppProxyPackages(action.packages); return }
            is ConfirmWalletRecharge -> { viewModelScope.launch { confirmWalletRecharge(action) }; return }
            is InitWalletRecharge -> { viewModelScope.launch { createWalletRecharge(action) }; return }
            is PurchasePlanWithBalance -> { viewModelScope.launch { purchasePlanWithBalance(action) }; return }
            is SetAIPlusEnabled -> { vm.setAIPlusEnabled(action.enabled); return }
            is SetVnetDevice -> { viewModelScope.launch { setVnetDevice(action) }; return }
            is RemoveVnetDevice -> { viewModelScope.launch { removeVnetDevice(action) }; return }
            is SetVnetNetwork -> { viewModelScope.launch { setVnetNetwork(action) }; return }
            is DismissStartReminder, DismissIntent -> {
                vm.uiState.value = vm.currentState().copy(startReminder = null)
                return
            }
        }
    }
}
