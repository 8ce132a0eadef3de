/*
 * Auth outcome carrying the readable message of a failed network call.
 */
package com.rendanex.panel

data class PanelNetworkFailureAlt(
    val message: String,
) : AuthOutcome, AuthOutcome2 {
    override fun toString(): String = "NetworkFailure(message=$message)"
}
