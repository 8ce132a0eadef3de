/*
 * Small handlers the compiled-form screens build by kind: a click that hands a state's current
 * value to its target (ClickActionLambda, kind 5: the AI+ apply button), a setter that writes a
 * field's new text into its state (StringStateSetter), and a forwarder that hands a switch's new
 * value on (SingleArgForwarder, kind 14: the VNet allow-all switch).
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.Handlers
import androidx.compose.runtime.c1_2
import functions.NoArgAction
import functions.OneArgAction

class ClickActionLambda(
    @JvmField val target: Any?,
    @JvmField val state: c1_2<*>,
    @JvmField val kind: Int,
) : NoArgAction {
    override fun invoke(): Any? = Handlers.call(target, state.value)
}

class StringStateSetter(
    @JvmField val state: c1_2<*>,
    @JvmField val kind: Int,
) : OneArgAction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        (state as c1_2<Any?>).value = value
        return Unit
    }
}

class SingleArgForwarder(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : OneArgAction {
    override fun invoke(value: Any?): Any? = Handlers.call(target, value)
}
