/*
 * The store tab's fixed colours and the contents of the balance row's two buttons: top up
 * (primary) and the top-up history (secondary).
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.rendanex.R

val StoreAccentColor: Color = Color(0xFF2F6BFFL)

val StorePrimaryActionColor: Color = Color(0xFF2F6BFFL)

val StoreSecondaryActionColor: Color = Color(0xFF5B6477L)

val StorePrimaryActionContent: RowScope.() -> Unit = { Text(stringResource(R.string.v2_store_recharge_action)) }

val StoreSecondaryActionContent: RowScope.() -> Unit = { Text(stringResource(R.string.v2_store_recharge_history)) }

/** ARGB of a recharge row's amount, the same for every row style. */
val RechargeAmountColor: Long = 0xFF2E9B5FL
