/*
 * Recharge form state: the entered amount, the method, submit progress, messages, and the current
 * order if there is one.
 */
package com.rendanex.app

data class WalletRechargeFlowUiState(
    val amountInput: String,
    val method: String,
    val isSubmitting: Boolean,
    val statusLine: String,
    val errorMessage: String?,
    val currentOrder: WalletRechargeOrderUiState?
)
