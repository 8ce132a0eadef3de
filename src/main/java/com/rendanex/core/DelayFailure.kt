/*
 * Holds a delay-test failure message; toString prints Failure(message=...).
 */
package com.rendanex.core

data class DelayFailure(
    val message: String
) : CoreStateMarker {
    override fun toString(): String = "Failure(message=$message)"
}
