/*
 * Failed auth result carrying a message; toString labels it Failure.
 */
package com.rendanex.panel

data class ApiFailure(
    val message: String,
) : AuthResult {
    override fun toString(): String = "Failure(message=$message)"
}
