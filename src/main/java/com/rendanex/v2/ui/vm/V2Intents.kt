/*
 * The intents and actions that the v2 screens send without data (Java callers reach each one as
 * X.INSTANCE), and the small families that screens type their callbacks with (StoreIntent,
 * WalletIntent, OverlayV2Intent). NinjaV2ViewModel.dispatch says what each one does; those that
 * no handler takes are named in the README.
 */
package com.rendanex.v2.ui.vm

// Shell and navigation (NavigationActions, NavigationAction).
object StartIntent : NinjaV2Intent
object StopIntent : NinjaV2Intent
object RestartIntent : NinjaV2Intent
object ConnectIntent : NinjaV2Intent
object ReconnectIntent : NinjaV2Intent
object CancelIntent : NinjaV2Intent
object DismissIntent : NinjaV2Intent
object ProceedIntent : NinjaV2Intent
object BackIntent : NinjaV2Intent
object ExitIntent : NinjaV2Intent
object RefreshIntent : NinjaV2Intent
object ReloadIntent : NinjaV2Intent
object ReloadConfigIntent : NinjaV2Intent
object ResetIntent : NinjaV2Intent
object ApplyIntent : NinjaV2Intent
object SaveIntent : NinjaV2Intent
object ShareIntent : NinjaV2Intent
object SelectAppsIntent : NinjaV2Intent
object SignOutIntent : NinjaV2Intent
object SubmitAuthIntent : NinjaV2Intent
object OpenSupportIntent : NinjaV2Intent
object OpenFaqIntent : NinjaV2Intent
object OpenRewardsIntent : NinjaV2Intent
object CheckForUpdateIntent : NinjaV2Intent
object ResetOverridesIntent : NinjaV2Intent

// Diagnostics and logs.
object RunDiagnosticsIntent : NinjaV2Intent
object RefreshLogsIntent : NinjaV2Intent
object CopyLogsIntent : NinjaV2Intent
object ShareLogsIntent : NinjaV2Intent
object ClearLogsIntent : NinjaV2Intent

// Surf tab and overlays.
object LoadSurfIntents : NinjaV2Intent
object TrafficLogFallbackIntent : NinjaV2Intent
object LoadWelfareOverview : NinjaV2Intent
object OverlayIntentA : NinjaV2Intent
object OverlayDismissIntentA : NinjaV2Intent
object OverlayDismissIntentB : NinjaV2Intent
object OverlayDismissIntentC : NinjaV2Intent
object ApplyAppProxyMode : NinjaV2Intent

/** The store tab's load request; the account shell sends it as StoreIntent.INSTANCE. */
sealed interface StoreIntent : NinjaV2Intent {
    object Load : StoreIntent

    companion object {
        @JvmField
        val INSTANCE: StoreIntent = Load
    }
}

/** The account tab's wallet and notice loads. */
sealed interface WalletIntent : NinjaV2Intent
object LoadWallet : WalletIntent
object LoadNotices : WalletIntent

/** Sent when the account security overlay shows: loads the account's signed-in devices. */
object LoadDevices : NinjaV2Intent

/** Requests from the diagnostics overlay. */
sealed interface OverlayV2Intent : NinjaV2Intent {
    object RefreshController : OverlayV2Intent
}

// Actions that only dispatch names.
object ResetMerchant : V2Action
object ResetMerchantData : V2Action
object ReloadAction : V2Action
object ResetPasswordAction : V2Action
object ClearAuthAction : V2Action
object SubmitLoginAction : V2Action
object SignOutAction : V2Action
object StopRuntimeAction : V2Action
object RefreshControllerAction : V2Action
object ToggleBuiltinDnsAction : V2Action
object ToggleProfessionalAction : V2Action
object ProxyRefreshAction : V2Action
object LoadSurfAction : V2Action
object RefreshCatalogAction : V2Action
object ResetSettingsAction : V2Action
object ShowTrafficAction : V2Action

// The switches of the Clash settings rows (ClashSettingsSection), each flipping one runtime
// preference; the built-in DNS switch sends ToggleBuiltinDnsAction above.
object ToggleDnsHijackAction : V2Action
object ToggleStrictRouteAction : V2Action
object ToggleStoreFakeIpAction : V2Action
object TogglePreResolveNodesAction : V2Action
object ToggleDnsLeakGuardAction : V2Action
object ToggleSystemProxyAction : V2Action
object ToggleAllowLanAccessAction : V2Action
object ToggleTrafficInNotificationAction : V2Action
object ToggleAllowBypassAction : V2Action
object ToggleBypassPrivateNetworkAction : V2Action
