package com.rendanex.v2.ui.vm

/**
 * Payment completion event
 */
data class PaymentCompleted(val success: Boolean, val message: String) : Ev
