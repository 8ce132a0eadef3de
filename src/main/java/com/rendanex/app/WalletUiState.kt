/*
 * Wallet view with optional balances, recharge entries and untyped orders.
 */
package com.rendanex.app

data class WalletUiState(
    val balance: String?,
    val rebateBalance: String?,
    val recharges: List<WalletRechargeUiState>,
    val orders: List<Any>,
)
