/*
 * A ResultMarker success with nullable controller address, tunnel state and configuration, printed
 * under the Success label.
 */
package com.rendanex.core

data class SuccessResult(
    val controllerAddress: String?,
    val tunnelState: String?,
    val configuration: String?,
) : ResultMarker {
    override fun toString(): String =
        "Success(controllerAddress=$controllerAddress, tunnelState=$tunnelState, configuration=$configuration)"
}
