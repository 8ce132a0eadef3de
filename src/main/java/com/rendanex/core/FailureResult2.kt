/*
 * A ResultMarker failure that carries a message and prints as Failure(message=...).
 */
package com.rendanex.core

data class FailureResult2(
    val message: String,
) : ResultMarker {
    override fun toString(): String = "Failure(message=$message)"
}
