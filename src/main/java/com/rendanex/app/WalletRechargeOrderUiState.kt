/*
 * Immutable holder of one wallet recharge order's state, with optional jump link, QR code and HTML
 * payloads and timestamps in seconds.
 */
package com.rendanex.app

data class WalletRechargeOrderUiState(
    val tradeno: String,
    val amount: String,
    val method: String?,
    val status: String,
    val renderMode: String,
    val jumpUrl: String?,
    val qrcode: String?,
    val html: String?,
    val expireAtSeconds: Long?,
    val paidAtSeconds: Long?,
    val statusQueryUrl: String?,
    val balanceAfterPaid: String?,
)
