/*
 * Successful recharge status result that pairs the API base with the parsed order UI state.
 */
package com.rendanex.panel

import com.rendanex.app.WalletRechargeOrderUiState

data class RechargeStatusSuccess(
    val apiBase: String,
    val order: WalletRechargeOrderUiState,
) : AuthOutcome {
    override fun toString(): String = "Success(apiBase=$apiBase, order=$order)"
}
