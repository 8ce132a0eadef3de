package com.rendanex.v2.ui.vm

/**
 * Payment processing event
 */
data class PaymentProcessing(val isLoading: Boolean = false, val message: String = "") : Ev
