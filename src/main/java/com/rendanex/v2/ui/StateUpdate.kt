/*
 * The field handler that the settings forms build around a state holder: each new value the field
 * reports is written into the holder, so the form recomposes with it. The kind is the form field's
 * number as the forms pass it; every field writes its own holder the same way.
 */
package com.rendanex.v2.ui

import androidx.compose.runtime.c1_2

class StateUpdate<T>(private val holder: c1_2<T>, val kind: Int) : (T) -> Unit {
    override fun invoke(value: T) {
        holder.value = value
    }
}
