/*
 * The store tab's fixed colours and the contents of the balance row's two buttons: top up
 * (primary) and the top-up history (secondary), ScreenContentLambda7's slots 23 and 27.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

val StoreAccentColor: Color = Color(0xFF2F6BFFL)

val StorePrimaryActionColor: Color = Color(0xFF2F6BFFL)

val StoreSecondaryActionColor: Color = Color(0xFF5B6477L)

val StorePrimaryActionContent: RowScope.() -> Unit = { ScreenContentLambda7(23).invoke(this, currentComposer, 0) }

val StoreSecondaryActionContent: RowScope.() -> Unit = { ScreenContentLambda7(27).invoke(this, currentComposer, 0) }

/** ARGB of a recharge row's amount, the same for every row style. */
val RechargeAmountColor: Long = 0xFF2E9B5FL
