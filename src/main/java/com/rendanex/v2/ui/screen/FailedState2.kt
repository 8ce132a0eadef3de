/*
 * A failed screen state that carries a message and prints as Failed(message=…).
 */
package com.rendanex.v2.ui.screen

data class FailedState2(val message: String) : UiScreen {
    override fun toString(): String = "Failed(message=$message)"
}
