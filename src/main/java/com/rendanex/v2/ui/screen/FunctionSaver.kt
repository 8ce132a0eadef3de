/*
 * A Saver made of two functions, as Compose's Saver(save, restore) builds one: save turns the
 * value into something a Bundle can hold, restore turns that back. OverlayNavigation's page
 * saver keeps the shell's tab and overlay this way.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.Handlers
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.l_2

class FunctionSaver(
    @JvmField val saveFunction: Any?,
    @JvmField val kind: Int,
    @JvmField val restoreFunction: Any?,
) : Saver<Any?, Any> {
    override fun save(scope: l_2, value: Any?): Any? = Handlers.call(saveFunction, scope, value)

    override fun restore(value: Any): Any? = Handlers.call(restoreFunction, value)
}
