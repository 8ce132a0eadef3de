/*
 * Success state holding the API base and the remaining money as text.
 */
package com.rendanex.panel

data class HubSuccess(
    val apiBase: String,
    val moneyRemaining: String,
) : AuthState {
    override fun toString(): String = "Success(apiBase=$apiBase, moneyRemaining=$moneyRemaining)"
}
