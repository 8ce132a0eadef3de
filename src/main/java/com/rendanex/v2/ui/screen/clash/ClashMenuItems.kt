/*
 * The labels of the proxy page's mode menu, in the order of its entries (ClashModeSelectAction
 * kinds 0 to 2): Direct, Rule and, while the setting is off, Global. Each is a composable slot
 * holding the first commit's label body (ScreenLambda 6 to 8).
 */
package com.rendanex.v2.ui.screen.clash

import androidx.compose.runtime.internal.a_2
import com.rendanex.v2.ui.screen.ScreenLambda

object ClashMenuItems {
    @JvmField
    val primaryItemText: a_2 = a_2(-1527017012, ScreenLambda(6), false)

    @JvmField
    val secondaryItemText: a_2 = a_2(-1527017013, ScreenLambda(7), false)

    @JvmField
    val optionalItemText: a_2 = a_2(-1527017014, ScreenLambda(8), false)
}
