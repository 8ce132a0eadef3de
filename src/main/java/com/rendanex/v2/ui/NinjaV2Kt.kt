/*
 * Hosts the V2 Compose user interface on top of a legacy main screen state. NinjaV2App feeds the
 * legacy state into NinjaV2ViewModel, routes legacy events and view-model commands to view-model
 * calls or Activity actions, and draws NinjaV2Content plus an optional close dialog and payment
 * screen. NinjaV2Content keeps the open overlay and its page in saveable state, forwards overlay
 * actions as surf events, and clears the overlay on Back or when the stage leaves Home.
 */
@file:JvmName("NinjaV2Kt")

package com.rendanex.v2.ui

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.rendanex.app.AppLanguage
import com.rendanex.app.AppStage
import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.screen.ChromeState
import com.rendanex.v2.ui.screen.ComposeScreens
import com.rendanex.v2.ui.screen.OverlayNavigation
import com.rendanex.v2.ui.screen.PaymentLinkScreen
import com.rendanex.v2.ui.vm.BackTarget
import com.rendanex.v2.ui.vm.LegacyMainActivityEvent
import com.rendanex.v2.ui.vm.NinjaV2Command
import com.rendanex.v2.ui.vm.NinjaV2SurfEvent
import com.rendanex.v2.ui.vm.OpenWalletRechargePayment
import com.rendanex.v2.ui.vm.NinjaV2SurfState
import com.rendanex.v2.ui.vm.NinjaV2ViewModel

/**
 * Fills all available space with the theme background colour and draws content over it;
 * NinjaV2Content uses it as its root container.
 */
@Composable
fun NinjaV2Surface(
    content: @Composable () -> Unit,
) {
    Box(
        modifier =
            Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
    ) {
        content()
    }
}

@Composable
fun NinjaV2App(
    legacyUiState: MainUiState,
    viewModel: NinjaV2ViewModel,
    onRequestVpnPermission: () -> Unit,
    onApplyLanguage: (AppLanguage) -> Unit,
    onExit: () -> Unit,
) {
    val context = LocalContext.current
    val state by viewModel.state.collectAsState()
    // These three use plain remember, so a pending payment link or close dialog is lost when the
    // Activity is recreated.
    val paymentLinkState = remember { mutableStateOf<OpenWalletRechargePayment?>(null) }
    var paymentLink: OpenWalletRechargePayment? by paymentLinkState
    val paymentProcessing = remember { mutableStateOf(false) }
    val paymentMessage = remember { mutableStateOf<String?>(null) }
    var confirmClose by remember { mutableStateOf(false) }
    var closeMessage by remember { mutableStateOf("") }

    // Keyed on legacyUiState, so each new value cancels the running collection, pushes the state
    // to the view model and then collects legacyEvents again; the payment result returned here is
    // discarded, unlike in the command handler.
    LaunchedEffect(legacyUiState) {
        viewModel.updateObservedState(legacyUiState)
        syncSurfState(viewModel, legacyUiState)
        viewModel.legacyEvents.collect { event ->
            when(event) {
                LegacyMainActivityEvent.CloseSchool ->
                    viewModel.requestCurrentCloseSchool()
                LegacyMainActivityEvent.OpenWalletRecharge ->
                    viewModel.openWalletRechargePayment()
                else -> viewModel.handleLegacyEvent(event)
            }
        }
    }

    // One-off events: the VPN start goes to the Activity's permission flow, a language change to
    // MainActivity.applyAppLanguage, and a created recharge order into paymentLink.
    LaunchedEffect(viewModel) {
        collectUiEvents(viewModel, onRequestVpnPermission, onApplyLanguage, context, paymentLinkState, paymentProcessing, paymentMessage)
    }

    LaunchedEffect(viewModel) {
        viewModel.commands.collect { command ->
            when(command) {
                // A non-null result shows PaymentLinkScreen below, and its dismiss sets
                // paymentLink back to null.
                NinjaV2Command.OpenWalletRechargePayment ->
                    paymentLink = viewModel.openWalletRechargePayment()

                // The safe cast yields null when the context is not an Activity, and the command
                // then does nothing.
                NinjaV2Command.MinimizeApp ->
                    (context as? Activity)?.moveTaskToBack(true)

                NinjaV2Command.ExitApp -> {
                    (context as? Activity)?.finish()
                }

                is NinjaV2Command.ScanQrCallback ->
                    viewModel.handleAction(command.navigation.QrCodeScanner())

                // No screen here gives a back target, so a route keeps none.
                is NinjaV2Command.Navigate ->
                    BackTarget(null).let { target ->
                        viewModel.navigateWithResult(
                            target = command.target,
                            args = command.args,
                            resultKey = command.resultKey,
                            backTarget = target.destination,
                            backResultKey = target.resultKey,
                        )
                    }

                is NinjaV2Command.Back ->
                    (context as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()

                is NinjaV2Command.CancelClassStudy -> {
                    // The dialog below shows this message while confirmClose is true.
                    closeMessage = command.message
                    confirmClose = true
                }
            }
        }
    }

    // The view model's legacy snapshot wins; the legacyUiState parameter is used only while
    // state.legacy is null.
    NinjaV2Content(
        legacyUiState = state.legacy ?: legacyUiState,
        surfState = state.surf,
        onEvent = viewModel::handleSurfEvent,
        onDismiss = onExit,
    )
    if (confirmClose) {
        AlertDialog(
            onDismissRequest = { confirmClose = false },
            confirmButton = {},
            text = {
                Text(text = closeMessage)
            },
        )
    }
    paymentLink?.let { payment ->
        PaymentLinkScreen(
            tradeno = payment.tradeno,
            paymentUrl = payment.jumpUrl,
            onConfirmPaid = viewModel::confirmWalletRechargePaid,
            onDismiss = { paymentLink = null },
        )
    }
}

/**
 * The compiled-form entry that MainScreenContent and ScreenContent call with the composer and the
 * change flags; the stand-in runtime reaches the composer itself.
 */
@Suppress("UNCHECKED_CAST")
fun NinjaV2App(
    legacyUiState: MainUiState,
    viewModel: NinjaV2ViewModel,
    onRequestVpnPermission: Any?,
    onApplyLanguage: Any?,
    onExit: Any?,
    composer: Any?,
    changed: Int,
) = NinjaV2App(
    legacyUiState,
    viewModel,
    onRequestVpnPermission as () -> Unit,
    onApplyLanguage as (AppLanguage) -> Unit,
    onExit as () -> Unit,
)

/**
 * The compiled-form entry that app.ui.compose.ComposableCall (kind 1) calls with the composer and
 * the change flags; the stand-in runtime reaches the composer itself.
 */
@Suppress("UNCHECKED_CAST")
fun NinjaV2Content(
    legacyUiState: MainUiState,
    surfState: NinjaV2SurfState,
    onEvent: Any?,
    onDismiss: Any?,
    composer: Any?,
    changed: Int,
) = NinjaV2Content(legacyUiState, surfState, onEvent as (NinjaV2SurfEvent) -> Unit, onDismiss as () -> Unit)

@Composable
fun NinjaV2Content(
    legacyUiState: MainUiState,
    surfState: NinjaV2SurfState,
    onEvent: (NinjaV2SurfEvent) -> Unit,
    onDismiss: () -> Unit,
) {
    // Restored through OverlayNavigation.Saver when the Activity is recreated, so the open overlay
    // and page can survive it.
    val navState =
        rememberSaveable(
            stateSaver = OverlayNavigation.Saver,
        ) {
    mutableStateOf(ChromeState())
}
    // Runs on first composition and on every stage change; any stage other than Home clears the
    // overlay, so a later return to Home opens without one.
    LaunchedEffect(legacyUiState.resolveStage()) {
        if (legacyUiState.resolveStage() != AppStage.Home) {
            navState.value =
                navState.value.copy().apply { overlay = null }
        }
    }
    // Keyed on the overlay value: a newly set non-null overlay sends its legacy action, then its
    // event, once each, while null or an unchanged overlay sends nothing.
    LaunchedEffect(navState.value.overlay) {
        navState.value.overlay?.let { overlay ->
            overlay.onLegacyAction?.let { onEvent(it) }
            overlay.onEvent?.let { onEvent(it) }
        }
    }
    // Back closes the open overlay while on the home stage
    BackHandler(
        enabled =
        legacyUiState.resolveStage() == AppStage.Home &&
            navState.value.overlay != null,
    ) {
        // A copy with the overlay cleared is written back through the state instead of changing
        // the held object.
        navState.value =
            navState.value.copy().apply { overlay = null }
    }

    NinjaV2Surface {
        // Route and page changes are written back the same copy-and-assign way, so navState alone
        // holds the overlay that Navigation receives.
        ComposeScreens.Navigation(
            state = legacyUiState,
            onDismiss = onDismiss,
            initialTab = surfState.tab,
            showBanners = surfState.showBanners,
            overlay = navState.value.overlay,
            onOverlayRouteChanged = { overlay ->
                navState.value = navState.value.copy().apply { this.overlay = overlay }
            },
            onOverlayPageChanged = { page ->
                navState.value = navState.value.copy().apply { this.overlayPage = page }
            },
            onEvent = onEvent,
            // The Surf tab's dashboard reads the synced surf state.
            surfState = surfState,
        )
    }
}
