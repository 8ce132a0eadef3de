/*
 * Failure state carrying a message; toString labels it simply Failure.
 */
package com.rendanex.panel

data class HubFailure(
    val message: String,
) : AuthState {
    override fun toString(): String = "Failure(message=$message)"
}
