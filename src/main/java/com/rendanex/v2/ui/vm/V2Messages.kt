/*
 * The message types that pass between the v2 screens, NinjaV2ViewModel and the Activity: the
 * intents and actions that screens send (NinjaV2Intent, V2Action: ViewActions that dispatch
 * takes), the one-off UiEvents that UiEventCollector handles, the NinjaV2Commands that NinjaV2App
 * carries out on the Activity, and the legacy events and back target that NinjaV2App reads.
 */
package com.rendanex.v2.ui.vm

import com.rendanex.app.AppLanguage

/**
 * Anything that overlays and the navigation shell hand to NinjaV2App's onEvent: intents and
 * actions, but also overlay and tab targets and auth modes (NavigationActions sends all of them
 * through the same callback), so no narrower type holds them.
 */
typealias NinjaV2SurfEvent = Any

/** A request from a screen; NinjaV2ViewModel.dispatch takes every one. */
interface NinjaV2Intent : ViewAction

/** An action that carries data (a field value, a selection); handled like any intent. */
interface V2Action : NinjaV2Intent

/**
 * One-off effect for the UI, collected by UiEventCollector. The factories below keep the short
 * forms that the view-model extension files send (UiEvent.Dismiss, UiEvent.PaymentProcessing(...))
 * and build the event classes that the collector matches on.
 */
interface UiEvent {
    /** Controller data was reloaded; screens read the new state, the collector has nothing to do. */
    object Refresh : UiEvent

    companion object {
        /**
         * The start goes ahead: the short form the start reminder and the overrides' save-and-apply
         * send once nothing stands in the way. It is the collector's Idle, the Activity's VPN request.
         */
        val Dismiss: UiEvent get() = Idle

        /** Reapply the locale: MainActivity.applyAppLanguage through the collector. */
        fun ApplyLocale(language: AppLanguage): UiEvent = com.rendanex.v2.ui.vm.ApplyLocale(language)

        fun PaymentProcessing(message: String = "", isLoading: Boolean = false): UiEvent =
            com.rendanex.v2.ui.vm.PaymentProcessing(isLoading, message)

        fun PaymentCompleted(message: String?, success: Boolean): UiEvent =
            com.rendanex.v2.ui.vm.PaymentCompleted(success, message ?: "")

        fun YamlRefreshResult(message: String?, ok: Boolean): UiEvent =
            com.rendanex.v2.ui.vm.YamlRefreshResult(ok, message ?: "")

        fun OpenWalletRechargePayment(tradeno: String, jumpUrl: String, renderMode: String): UiEvent =
            com.rendanex.v2.ui.vm.OpenWalletRechargePayment(tradeno, jumpUrl, renderMode)
    }
}

/** The name the Kotlin event classes use for UiEvent. */
typealias Ev = UiEvent

/**
 * Hands control to the Activity: UiEventCollector calls its first callback, which collectUiEvents
 * names onVpnPermissionRequest.
 */
object Idle : UiEvent

/** Work that NinjaV2App does on the Activity or its own dialogs. */
sealed interface NinjaV2Command {
    /** A recharge order is ready: NinjaV2App takes it with openWalletRechargePayment(). */
    object OpenWalletRechargePayment : NinjaV2Command

    /** Move the task to the back, keeping the Activity. */
    object MinimizeApp : NinjaV2Command

    /** Finish the Activity. */
    object ExitApp : NinjaV2Command

    data class ScanQrCallback(val navigation: ScanQrNavigation) : NinjaV2Command

    data class Navigate(val target: String, val args: Map<String, String> = emptyMap(), val resultKey: String? = null) : NinjaV2Command

    data class Back(val resultKey: String? = null) : NinjaV2Command

    data class CancelClassStudy(val message: String) : NinjaV2Command
}

/** What a QR scan callback opens; NinjaV2App hands its QrCodeScanner() action back to the view model. */
interface ScanQrNavigation {
    fun QrCodeScanner(): ViewAction
}

/** Where Back leads from the current screen, and the key its result goes back under. */
data class BackTarget(val destination: String?, val resultKey: String? = null)

/** Events that the legacy main screen raised; NinjaV2App routes them to the view model. */
sealed interface LegacyMainActivityEvent {
    object CloseSchool : LegacyMainActivityEvent
    object OpenWalletRecharge : LegacyMainActivityEvent
}

/** Sent after StoreIntent by the account shell: nothing to do beyond the store load. */
object NoneState : NinjaV2Intent
