/*
 * The labels of the proxy list's mode menu: Rule, Global and, while the setting is off, Direct.
 * Each is a composable slot that the menu's chips draw as their label.
 */
package com.rendanex.v2.ui.screen.clash

import androidx.compose.material3.Text
import androidx.compose.runtime.internal.a_2
import androidx.compose.ui.res.stringResource
import com.rendanex.R

object ClashMenuItems {
    @JvmField
    val primaryItemText: a_2 = label(-1527017012, R.string.clash_mode_rule)

    @JvmField
    val secondaryItemText: a_2 = label(-1527017013, R.string.clash_mode_global)

    @JvmField
    val optionalItemText: a_2 = label(-1527017014, R.string.clash_mode_direct)

    private fun label(key: Int, id: Int): a_2 = a_2(key, { _: Any?, _: Any? -> Text(stringResource(id)) }, true)
}
