/*
 * Turns each UiEvent taken from a flow into a UI effect: it writes one of three MutableStates,
 * shows a short Toast, or calls one of two callbacks. Because it is a FlowCollector, collecting a
 * flow with it passes events to emit one at a time, in order.
 */
package com.rendanex.v2.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.rendanex.app.AppLanguage
import com.rendanex.v2.ui.vm.ApplyLocale
import com.rendanex.v2.ui.vm.Idle
import com.rendanex.v2.ui.vm.OpenWalletRechargePayment
import com.rendanex.v2.ui.vm.PaymentCompleted
import com.rendanex.v2.ui.vm.PaymentProcessing
import com.rendanex.v2.ui.vm.UiEvent
import com.rendanex.v2.ui.vm.YamlRefreshResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects messages from ViewModel and updates UI state.
 */
class UiEventCollector(
    private val onIdle: () -> Unit,
    private val onLanguageChanged: (AppLanguage) -> Unit,
    private val context: Context,
    private val lastResult: MutableState<OpenWalletRechargePayment?>,
    private val loadingState: MutableState<Boolean>,
    private val messageState: MutableState<String?>,
) : FlowCollector<UiEvent> {

    /**
     * The when covers each event type with its own branch, and only the matching branch runs.
     */
    override suspend fun emit(value: UiEvent) {
        when (value) {
            is OpenWalletRechargePayment -> lastResult.value = value
            is PaymentProcessing -> {
                loadingState.value = value.isLoading
                // A stop event or a blank message leaves the last message in place, so a later
                // loading event without text still shows the earlier one.
                if (value.isLoading && value.message.isNotBlank()) {
                    messageState.value = value.message
                }
            }
            is PaymentCompleted -> {
                // Completion always clears the loading flag; when the message is blank, a fixed
                // success or failure text chosen by success is shown in its place.
                loadingState.value = false
                Toast.makeText(context, value.message.ifBlank { if (value.success) "操作成功" else "操作失败，请重试" }, Toast.LENGTH_SHORT).show()
            }
            is YamlRefreshResult -> {
                Toast.makeText(context, value.message.ifBlank { if (value.success) "YAML 配置已刷新" else "YAML 刷新失败" }, Toast.LENGTH_SHORT).show()
            }
            is ApplyLocale -> {
                onLanguageChanged(value.language)
            }
            // Idle only forwards to the onIdle callback and touches none of the states.
            Idle -> onIdle()
        }
    }
}
