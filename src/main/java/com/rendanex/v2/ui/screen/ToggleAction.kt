/*
 * The checked-change handler of an app row's checkbox: whatever the new state, it calls the row's
 * toggle, which flips the app's membership in the selection.
 */
package com.rendanex.v2.ui.screen

import functions.NoArgAction

class ToggleAction(private val onToggle: NoArgAction, @Suppress("UNUSED_PARAMETER") variant: Int) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        onToggle.invoke()
    }
}
