/*
 * Auth outcome carrying the readable message of a failed network call.
 */
package com.rendanex.panel

data class PanelNetworkFailureAlt(
    val message: String,
) : AuthOutcome {
    override fun toString(): String = "NetworkFailure(message=$message)"
}
