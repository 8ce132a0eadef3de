/*
 * A click that writes a value into a state holder: kind 9 puts the whole available amount into
 * the rewards transfer field ("All").
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.c1_2
import functions.NoArgAction

class ScreenAction(
    @JvmField val value: Any?,
    @JvmField val kind: Int,
    @JvmField val state: c1_2<Any?>,
) : NoArgAction {
    override fun invoke(): Any? {
        state.value = value
        return Unit
    }
}
