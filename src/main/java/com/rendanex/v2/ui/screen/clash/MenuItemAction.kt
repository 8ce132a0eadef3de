/*
 * The click of one entry of the proxy list's mode menu: sends the entry's position (0 Rule,
 * 1 Global, 2 Direct) to onSelect, then closes the menu.
 */
package com.rendanex.v2.ui.screen.clash

import androidx.compose.runtime.c1_2

class MenuItemAction(
    private val onSelect: (Any?) -> Unit,
    private val expanded: c1_2<Any?>,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        onSelect(position)
        expanded.setValue(false)
    }
}
