/*
 * Auth result carrying the readable message of a failed network call.
 */
package com.rendanex.panel

data class PanelNetworkFailure(
    val message: String,
) : AuthResult {
    override fun toString(): String = "NetworkFailure(message=$message)"
}
