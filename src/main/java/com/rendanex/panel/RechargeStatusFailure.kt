/*
 * Recharge status query failure that holds the hub's error message.
 */
package com.rendanex.panel

data class RechargeStatusFailure(
    val message: String,
) : AuthOutcome {
    override fun toString(): String = "Failure(message=$message)"
}
