/*
 * Turns user actions from the v2 screens into changes on the shared MainViewModel and its hub,
 * auth, security and runtime delegates, and publishes one-off events for the UI. Most actions go
 * straight to a MainViewModel method. The rest are handled here: the code reads a delegate's
 * currentState(), builds a copy and writes it back to that delegate's mutableUiState, so each
 * write replaces the whole state object. Mode and rule-group choices also go through the
 * process-wide VpnControllerManager, whose restart job, service state and selected group decide
 * which path a mode change takes. Suspending calls start in viewModelScope, so they are cancelled
 * when this ViewModel is cleared.
 */
package com.rendanex.v2.ui.vm

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rendanex.R
import com.rendanex.app.AuthField
import com.rendanex.app.HomeTab
import com.rendanex.app.LoginErrorDialog
import com.rendanex.app.MainViewModel
import com.rendanex.app.PendingLoginState
import com.rendanex.app.RuntimeMode
import com.rendanex.app.RuntimePreferenceToggle
import com.rendanex.app.RuntimeSwitcher
import com.rendanex.app.SettingsToggle
import com.rendanex.auth.AuthMode
import com.rendanex.auth.AuthSession
import com.rendanex.auth.LoginSuccess
import com.rendanex.auth.StoredAuthState
import com.rendanex.auth.UserProfile
import com.rendanex.bootstrap.PrivateRootTrust
import com.rendanex.core.DeferredAction
import com.rendanex.core.RuntimeSelectionStore
import com.rendanex.service.VpnControllerManager

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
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

    /**
     * Single dispatch entry-point for UI actions.
     */
    fun dispatch(action: ViewAction) {
        // Every branch returns right after its work, so exactly one handler runs per call.
        // Handlers that only touch state finish synchronously on the caller's thread, while those
        // wrapped in viewModelScope.launch complete later.
        when (action) {
            is UpdateMerchantInput -> { mainViewModel.updateMerchantInput(action.value); return }
            is ResetMerchant -> { mainViewModel.submitMerchantInput(); return }
            is ResetMerchantData -> {
                // Everything reset below is reached through the hub delegate's viewModel: its
                // preferences, settings store, auth repository, account cache, runtime controller
                // and UI state.
                val hubDelegate = mainViewModel.hubDelegate
                val viewModel = hubDelegate.viewModel
                val preferences = viewModel.preferences
                val settingsStore = viewModel.settingsStore
                // The snapshot must be read before the cleared editor is applied, because the kept
                // values are copied back from it; read afterwards it would only see the wiped
                // store. The runtime access mode is not taken from the snapshot: it is always
                // written as "Vpn".
                val snapshot = preferences.snapshot()
                // Wipe all preferences but keep language, mode, visual style and startup flags.
                preferences.prefs.edit().clear()
                    .putString("selected_language", snapshot.language.name)
                    .putString("selected_mode", snapshot.mode.name)
                    .putString("selected_runtime_access_mode", "Vpn")
                    .putString("selected_visual_style", snapshot.visualStyle.name)
                    .putBoolean("offline_startup_mode", snapshot.offlineStartup)
                    .putBoolean("professional_mode", snapshot.professionalMode)
                    .apply()
                // The selected hub and both saved hub address lists are dropped after the bulk
                // clear, each with its own apply.
                preferences.saveSelectedHub(null)
                val prefs: SharedPreferences = preferences.prefs
                prefs.edit().remove("hub_addresses").apply()
                prefs.edit().remove("self_signed_hub_addresses").apply()
                // Trusted hosts are read back from preferences after the self-signed key is
                // removed, so the trust set follows the emptied store instead of keeping hosts
                // from before the reset.
                PrivateRootTrust.setPrivateHosts(preferences.selfSignedHubAddresses())
                // The saved auth state is removed through the auth state store's prefs, and the
                // in-memory account cache is cleared right after, so neither the stored login nor
                // the cached account outlives the reset.
                viewModel.authRepository.stateStore.prefs.edit().remove("stored_auth_state").apply()
                viewModel.accountCache.clear()
                // Runtime selection under the "default" key is replaced with a DeferredAction
                // built on the same store.
                val selectionStore: RuntimeSelectionStore = viewModel.runtimeSelectionStore
                selectionStore.update("default", DeferredAction(selectionStore, 1))
                // Subscription state is reset, and the runtime is stopped with a status message
                // saying it was cleared by the merchant reset.
                viewModel.subscriptionDelegate.onMerchantReset()
                viewModel.runtimeController.stop(viewModel.getString(R.string.status_runtime_cleared_after_merchant_reset))
                // The hub index returns to 0, and listeners are notified only after all preference
                // edits are applied, so they read the final reset values.
                hubDelegate.hubIndex = 0
                preferences.notifyChanged()
                // The whole UI state is replaced in one write. Hub fields are blanked, the user is
                // marked logged out and unverified, and the tab returns to Surf. Auth, runtime,
                // store, wallet, vnet and settings take the settings store's initial values, and
                // fields not named here keep their current values.
                viewModel.mutableUiState.value = viewModel.currentState().copy(
                    hubAddress = "",
                    merchantInfo = null,
                    hubError = null,
                    hubReachable = false,
                    hubStatus = null,
                    hubAttempt = 0,
                    merchantVerified = false,
                    loggedIn = false,
                    selectedTab = HomeTab.Surf,
                    auth = settingsStore.initialAuth(),
                    pendingLogin = PendingLoginState(),
                    runtime = settingsStore.initialRuntime(),
                    storeState = settingsStore.initialStore(),
                    walletState = settingsStore.initialWallet(),
                    vnetState = settingsStore.initialVnet(),
                    settingsState = settingsStore.initialSettings()
                )
                return
            }
            is SubmitServerChange -> { mainViewModel.updateMerchantInput(action.url); mainViewModel.submitMerchantInput(); return }
            is ReloadAction -> {
                // Reload clears the saved hubs as the merchant reset does, but keeps login,
                // settings and runtime, then probes hubs again from the defaults.
                val hubDelegate = mainViewModel.hubDelegate
                val viewModel = hubDelegate.viewModel
                val preferences = viewModel.preferences
                preferences.prefs.edit().remove("hub_addresses").apply()
                preferences.prefs.edit().remove("self_signed_hub_addresses").apply()
                // Trust is refreshed only after both address lists are removed, so setPrivateHosts
                // no longer sees the removed self-signed entries.
                PrivateRootTrust.setPrivateHosts(preferences.selfSignedHubAddresses())
                preferences.saveSelectedHub(null)
                hubDelegate.hubIndex = 0
                preferences.notifyChanged()
                // The state shows probing on the first default hub, with the attempt counter at
                // zero and no failed hubs. defaultHubs must not be empty, because first() throws
                // NoSuchElementException on an empty list.
                viewModel.mutableUiState.value = viewModel.currentState().copy(
                    hubProbing = true,
                    hubAddress = hubDelegate.defaultHubs.first(),
                    hubError = null,
                    hubReachable = false,
                    hubStatus = null,
                    hubAttempt = 0,
                    failedHubs = emptySet(),
                    merchantVerified = false
                )
                // Probing starts only after the state above is written, so the probe begins from a
                // zero attempt count and an empty failed set.
                hubDelegate.probeHubs(true)
                return
            }
            is SwitchAuthMode -> {
                // Changing auth mode sets the title for the new mode and clears notice, error and
                // error dialog so messages from the old screen do not carry over; typed field
                // values are kept.
                val viewModel = mainViewModel.authDelegate.viewModel
                viewModel.mutableUiState.value = viewModel.currentState().copy(
                    auth = viewModel.currentState().auth.copy(
                        mode = action.authMode,
                        title = viewModel.authTitle(action.authMode),
                        notice = null,
                        error = null,
                        errorDialog = null
                    )
                )
                return
            }
            is UpdateAuthField -> {
                val value = action.value
                val viewModel = mainViewModel.authDelegate.viewModel
                // The edited field is set on this single read of auth; every other auth field
                // keeps its value.
                val auth = viewModel.currentState().auth
                // Editing any field also clears the current error message.
                val updated = when (action.field) {
                    // The when is an expression over AuthField with no else branch, so adding a
                    // new field fails to compile until it gets a branch here.
                    AuthField.LoginEmail -> auth.copy(loginEmail = value, error = null)
                    AuthField.LoginPassword -> auth.copy(loginPassword = value, error = null)
                    AuthField.LoginToken -> auth.copy(loginToken = value, error = null)
                    AuthField.RegisterEmail -> auth.copy(registerEmail = value, error = null)
                    AuthField.RegisterEmailConfirm -> auth.copy(registerEmailConfirm = value, error = null)
                    AuthField.RegisterPassword -> auth.copy(registerPassword = value, error = null)
                    AuthField.RegisterPasswordConfirm -> auth.copy(registerPasswordConfirm = value, error = null)
                    AuthField.RegisterName -> auth.copy(registerName = value, error = null)
                    AuthField.RegisterInviteCode -> auth.copy(registerInviteCode = value, error = null)
                    AuthField.RegisterMerchant -> auth.copy(registerMerchant = value, error = null)
                    AuthField.ResetEmail -> auth.copy(resetEmail = value, error = null)
                }
                // The copy is made from currentState() read again here, so only the auth part of
                // the state changes.
                viewModel.mutableUiState.value = viewModel.currentState().copy(auth = updated)
                return
            }
            is ResetPasswordAction -> { mainViewModel.resetPassword(); return }
            is ClearAuthAction -> {
                // Only the error dialog is hidden; the inline error and notice stay as they are.
                val viewModel = mainViewModel.authDelegate.viewModel
                viewModel.mutableUiState.value = viewModel.currentState().copy(
                    auth = viewModel.currentState().auth.copy(errorDialog = null)
                )
                return
            }
            is SubmitLoginAction -> {
                val viewModel = mainViewModel.authDelegate.viewModel
                val auth = viewModel.currentState().auth
                val email = auth.loginEmail.trim()
                // The error dialog decides which auth screen the login email is carried to.
                val mode = when (auth.errorDialog) {
                    // With no dialog open, the action does nothing and the state is left
                    // unchanged.
                    null -> return
                    LoginErrorDialog.WrongPassword -> AuthMode.ResetPassword
                    LoginErrorDialog.AccountNotFound -> AuthMode.Register
                }
                // The new auth is built from the auth read at the top, and dialog, error and
                // notice are cleared together so the target screen opens without the old failure.
                viewModel.mutableUiState.value = viewModel.currentState().copy(
                    auth = auth.copy(
                        mode = mode,
                        title = viewModel.authTitle(mode),
                        notice = null,
                        registerEmail = if (mode != AuthMode.Register) auth.registerEmail else email,
                        resetEmail = if (mode == AuthMode.ResetPassword) email else auth.resetEmail,
                        error = null,
                        errorDialog = null
                    )
                )
                return
            }
            is AccountLoginResult -> {
                val response = action.response
                val viewModel = mainViewModel.authDelegate.viewModel
                // The merchant code must be read before pendingLogin is reset below; otherwise
                // LoginSuccess would get the value of a fresh PendingLoginState.
                val merchantCode = viewModel.currentState().pendingLogin.merchantCode
                val repository = viewModel.authRepository
                // The session is built from the response and saved with the profile before the hub
                // delegate completes the login, so the stored auth state already exists while the
                // rest of the login runs.
                val session: AuthSession = repository.createSession(response)
                val profile: UserProfile = response.profile
                repository.stateStore.save(StoredAuthState(session, profile))
                val loginSuccess = LoginSuccess(session, profile, merchantCode)
                // The pending login is cleared before completeLogin runs, so its dialog state is
                // gone by the time the hub delegate updates the UI.
                viewModel.mutableUiState.value = viewModel.currentState().copy(pendingLogin = PendingLoginState())
                viewModel.hubDelegate.completeLogin(loginSuccess, true)
                return
            }
            is DismissLoginDialogAction -> {
                val viewModel = mainViewModel.authDelegate.viewModel
                // Dismissing drops the whole pending login, including its merchant code, by
                // replacing it with a new PendingLoginState.
                viewModel.mutableUiState.value = viewModel.currentState().copy(pendingLogin = PendingLoginState())
                return
            }
            is OpenMerchantPickerAction -> { mainViewModel.openMerchantPicker(); return }
            is CloseMerchantPickerAction -> { mainViewModel.closeMerchantPicker(); return }
            is SignOutAction -> { mainViewModel.signOut(); return }
            is SelectMerchantInput -> { mainViewModel.selectMerchantInput(action.key, action.value); return }
            is DismissSecurityDialog -> {
                val viewModel = mainViewModel.securityDelegate.viewModel
                // The state is written only while the dialog is visible, so dismissing an already
                // closed dialog causes no state write.
                if (viewModel.currentState().security.dialogVisible) {
                    viewModel.mutableUiState.value = viewModel.currentState().copy(
                        security = viewModel.currentState().security.copy(dialogVisible = false)
                    )
                }
                return
            }
            is SelectMerchant -> { mainViewModel.selectMerchant(action.match); return }
            is RefreshMerchantAction -> { mainViewModel.refreshMerchants(); return }
            is ClearMerchantAction -> { mainViewModel.clearMerchant(); return }
            is SelectMode -> {
                val runtimeDelegate = mainViewModel.runtimeDelegate
                val state = runtimeDelegate.viewModel.currentState()
                // A pending mode, if set, counts as the current mode, so a repeated request for
                // the same queued mode is treated as no change.
                val current = state.pendingMode ?: state.runtimeMode
                val target = VpnControllerManager.resolveMode(action.mode)
                // This returns early only when the target already matches and no restart job is
                // active; "!= true" also holds when restartJob is null. Example: current RULE,
                // target RULE, no job, so nothing happens. With the same target while a restart
                // runs, the code falls through and the mode is queued again.
                if (current == target && VpnControllerManager.restartJob?.isActive != true) return
                // Leaving RULE for GLOBAL first saves the current rule config name; a blank name
                // is saved as "default".
                if (current == RuntimeMode.RULE && target == RuntimeMode.GLOBAL) {
                    val viewModel = runtimeDelegate.viewModel
                    viewModel.settingsStore.saveRuleConfigName(
                        viewModel.currentState().runtime.profile.configName.ifBlank { "default" }
                    )
                }
                // The group label for the target mode is computed once and published by whichever
                // branch runs below.
                val modeLabel = runtimeDelegate.viewModel.settingsStore.groupForMode(target)
                if (VpnControllerManager.serviceState.value.running) {
                    // While a restart job is running, the target is stored as pendingRestartMode
                    // and requestedMode, the group is published, and a RuntimeSwitcher is
                    // registered for when the current restart finishes. No second restart is
                    // started here.
                    if (VpnControllerManager.restartJob?.isActive == true) {
                        VpnControllerManager.pendingRestartMode = target
                        VpnControllerManager.requestedMode.value = target
                        // selectedGroup also has its value assigned directly elsewhere in this
                        // class, so it is a MutableStateFlow, on which tryEmit always succeeds.
                        VpnControllerManager.selectedGroup.tryEmit(modeLabel)
                        VpnControllerManager.onRestartComplete(RuntimeSwitcher(runtimeDelegate, 5, target))
                    } else {
                        // The service is running with no restart in flight, so the runtime
                        // controller restarts directly with the target mode.
                        runtimeDelegate.viewModel.runtimeController.restartWithMode(target)
                    }
                } else if (runtimeDelegate.viewModel.currentState().runtime.profile.restartOnModeChange) {
                    // The service is stopped but the profile asks for a restart on mode change:
                    // core mode, activeMode and group are set first, then restart() starts the
                    // runtime after them.
                    VpnControllerManager.core().setMode(target)
                    VpnControllerManager.activeMode.value = target
                    VpnControllerManager.selectedGroup.tryEmit(modeLabel)
                    runtimeDelegate.viewModel.runtimeController.restart()
                } else {
                    // The service is stopped and no restart is wanted, so only the core mode,
                    // activeMode and selected group change.
                    VpnControllerManager.core().setMode(target)
                    VpnControllerManager.activeMode.value = target
                    VpnControllerManager.selectedGroup.tryEmit(modeLabel)
                }
                return
            }
            is SelectSurfRuleGroup -> {
                val selected = action.groupName
                // Groups from the local runtime profile are the fallback when the controller does
                // not list the requested name.
                val list = mainViewModel.runtimeDelegate.viewModel.currentState().runtime.profile.groups
                // Example: the controller lists "A" and the profile lists "B". Selecting "B"
                // resolves through the profile, and selecting "C" keeps "C" as given.
                val controllerGroup = VpnControllerManager.controllerState.value.groups.firstOrNull { group -> group.name == selected }
                // Prefer the controller's group, then the locally known one, else keep the requested name.
                val target = controllerGroup?.name
                    ?: list.firstOrNull { group -> group.name == selected }?.name
                    ?: selected
                // The write is skipped when that group is already selected.
                if (VpnControllerManager.selectedGroup.value == target) return
                VpnControllerManager.selectedGroup.value = target
                return
            }
            is SelectSurfProxy -> { mainViewModel.selectSurfProxy(action.groupName, action.proxyName); return }
            is DismissStartReminderAction -> { mainViewModel.subscriptionDelegate.dismissStartReminder(true); return }
            is ToggleAiPlusAction -> { mainViewModel.toggleAiPlus(); return }
            is ClearSubscriptionAction -> { mainViewModel.subscriptionDelegate.clear(); return }
            is ResetSubscriptionAction -> { mainViewModel.subscriptionDelegate.reset(); return }
            is ProxyRefreshAction -> { mainViewModel.refreshProxies(); return }
            is ShowTrafficAction -> { mainViewModel.showTraffic(); return }
            is RefreshSnapshotAction -> { viewModelScope.launch { mainViewModel.refreshSnapshot() }; return }
            is RefreshControllerAction -> { mainViewModel.reloadController(); _events.trySend(UiEvent.Refresh); return }
            is ReloadControllerAction -> { mainViewModel.reloadController(); return }
            is StopRuntimeAction -> {
                // The stop message comes from VpnControllerManager's string resources rather than
                // from a delegate's viewModel.
                mainViewModel.runtimeController.stop(
                    VpnControllerManager.getString(R.string.status_stopping_vpn_service_clearing_runtime)
                )
                return
            }
            is RefreshCatalogAction -> { mainViewModel.catalogDelegate.refresh(); return }
            is ResetDnsAction -> { mainViewModel.resetDns(); return }
            is ToggleAppProxyAction -> { mainViewModel.toggleAppProxy(); return }
            is SelectCatalogItem -> { mainViewModel.catalogDelegate.select(action.id); return }
            is ShowBillingAction -> { mainViewModel.showBilling(); return }
            is SetVnetEnabled -> { mainViewModel.setVnetEnabled(action.networkId, action.enabled); return }
            is SelectLanguage -> {
                val viewModel = mainViewModel.runtimeDelegate.viewModel
                // The preference and state are written only when the language changes, but
                // ApplyLocale is sent every time, so the UI reapplies the locale even when the
                // language is already current.
                if (viewModel.currentState().language != action.language) {
                    viewModel.preferences.prefs.edit().putString("selected_language", action.language.name).apply()
                    viewModel.mutableUiState.value = viewModel.currentState().copy(language = action.language)
                }
                // trySend on the buffered channel does not block dispatch; the event is handled by
                // whichever collector is reading eventFlow.
                _events.trySend(UiEvent.ApplyLocale(action.language))
                return
            }
            is TrackingEvent -> { mainViewModel.track(action.event); return }
            is RefreshVersionAction -> { mainViewModel.refreshVersion(); return }
            is LoadSurfAction -> { mainViewModel.loadSurf(); return }
            is SubmitWelfareTransferToBalance -> { mainViewModel.submitWelfareTransfer(action.total); return }
            is CheckVersionAction -> { mainViewModel.checkVersion(); return }
            is ToggleRuleSetAction -> { mainViewModel.runtimeDelegate.viewModel.settingsStore.update(RuntimePreferenceToggle(27)); return }
            is RefreshRuntimeAction -> { mainViewModel.refreshRuntime(); return }
            is OpenSettingsAction -> { mainViewModel.openSettings(); return }
            is CloseSettingsAction -> { mainViewModel.closeSettings(); return }
            is OpenLogAction -> { mainViewModel.openLog(); return }
            is ToggleLogAction -> { mainViewModel.runtimeDelegate.viewModel.settingsStore.update(SettingsToggle(1)); return }
            is ToggleProfessionalAction -> { mainViewModel.runtimeDelegate.viewModel.settingsStore.update(RuntimePreferenceToggle(29)); return }
            is ToggleBuiltinDnsAction -> { mainViewModel.runtimeDelegate.viewModel.settingsStore.update(SettingsToggle(2)); return }
            is ClearCacheAction -> { mainViewModel.runtimeDelegate.viewModel.settingsStore.update(RuntimePreferenceToggle(28)); return }
            is SaveSettingsAction -> { mainViewModel.saveSettings(); return }
            is ResetSettingsAction -> { mainViewModel.resetSettings(); return }
            is ExportLogAction -> { mainViewModel.exportLog(); return }
            is ImportLogAction -> { mainViewModel.importLog(); return }
            is SaveOverrides -> { viewModelScope.launch { mainViewModel.saveOverrides(action.overrides) }; return }
            is SelectDnsEnhancedMode -> { mainViewModel.selectDnsEnhancedMode(action.dnsMode); return }
            is SelectAppProxyMode -> { mainViewModel.selectAppProxyMode(action.proxyMode); return }
            is SetLoginNeeded -> { mainViewModel.runtimeDelegate.refresh(true); return }
            is ApplyAppProxyPackages -> { mainViewModel.applyAppProxyPackages(action.packages); return }
            is StoreIntent -> { viewModelScope.launch { mainViewModel.handleStoreIntent(action) }; return }
            is ConfirmWalletRecharge -> { viewModelScope.launch { mainViewModel.confirmWalletRecharge(action.rechargeId) }; return }
            is InitWalletRecharge -> { viewModelScope.launch { mainViewModel.initWalletRecharge(action.amount, action.method) }; return }
            is SetAIPlusEnabled -> { mainViewModel.setAiPlusEnabled(action.enabled); return }
            is ImportOfflineLogin -> { mainViewModel.importOfflineLogin(action.offline); return }
            is SetVnetDevice -> { mainViewModel.setVnetDevice(action.networkId, action.targetDevice, null, action.vip); return }
            is RemoveVnetDevice -> { viewModelScope.launch { mainViewModel.removeVnetDevice(action.deviceId) }; return }
            is SetVnetNetwork -> { viewModelScope.launch { mainViewModel.setVnetNetwork(action.networkId, action.networkName) }; return }
            is SetVnetPolicy -> { viewModelScope.launch { mainViewModel.setVnetPolicy(action.policyYaml) }; return }
            is LoadVnetAction -> { viewModelScope.launch { mainViewModel.loadVnet() }; return }
        }
    }
}
