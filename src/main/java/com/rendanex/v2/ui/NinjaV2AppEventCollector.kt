/*
 * Collects the view model's event flow for as long as the calling coroutine runs, or until the
 * flow completes. Every event goes to one UiEventCollector holding the callbacks, context and
 * three shared mutable states.
 */
package com.rendanex.v2.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import com.rendanex.app.AppLanguage
import com.rendanex.v2.ui.vm.NinjaV2ViewModel
import com.rendanex.v2.ui.vm.OpenWalletRechargePayment

suspend fun collectUiEvents(
    viewModel: NinjaV2ViewModel,
    onVpnPermissionRequest: () -> Unit,
    onLocaleUpdate: (AppLanguage) -> Unit,
    context: Context,
    pendingWalletRecharge: MutableState<OpenWalletRechargePayment?>,
    isPaymentProcessing: MutableState<Boolean>,
    paymentProcessingMessage: MutableState<String?>
) {
    // The collector is built once per call, so every event sees the same MutableState instances.
    viewModel.eventFlow.collect(
        UiEventCollector(
            onVpnPermissionRequest,
            onLocaleUpdate,
            context,
            pendingWalletRecharge,
            isPaymentProcessing,
            paymentProcessingMessage
        )
    )
}
