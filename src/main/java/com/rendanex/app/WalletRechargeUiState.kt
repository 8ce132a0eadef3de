package com.rendanex.app

/**
 * One wallet recharge entry, with optional amount and use-time text.
 */
data class WalletRechargeUiState(
    val id: Int,
    val code: String,
    val amount: String?,
    val usedAtText: String?,
)
