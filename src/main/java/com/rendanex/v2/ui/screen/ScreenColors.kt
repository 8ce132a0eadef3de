/*
 * Fixed colours of the v2 screens that do not follow the theme: the accent of the AI+ buttons.
 */
package com.rendanex.v2.ui.screen

object ScreenColors {
    /** ARGB of the accent (a blue), as the compiled-form colour calls pass it. */
    @JvmField
    val accent: Long = 0xFF2F6BFFL
}
