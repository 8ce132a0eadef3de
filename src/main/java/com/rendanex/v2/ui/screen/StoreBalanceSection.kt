/*
 * Draws the wallet balance strip: one row with the balance on the left and two action buttons on
 * the right, pushed to opposite ends by SpaceBetween. The balance comes only from
 * store.balanceText. The two buttons pass primaryAction and secondaryAction directly as click
 * handlers. The section keeps no state of its own and redraws from whatever WalletUiState it is
 * given.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rendanex.R
import com.rendanex.app.WalletUiState
import functions.NoArgAction
import functions.TwoArgAction
import icons.StoreIcons

/**
 * 余额概览区
 *
 * 1. 左侧展示余额，余额为空时显示 0。
 * 2. 右侧并列两个等高的操作按钮。
 */
class StoreBalanceSection(
    val store: WalletUiState,
    val primaryAction: NoArgAction,
    val secondaryAction: NoArgAction
) : TwoArgAction {
    override fun invoke(p1: Any?, p2: Any?): Any? = invoke()

    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The left group holds a tinted icon badge, then the label and balance value, spaced
            // 10dp apart.
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The badge background is StoreAccentColor at 12% alpha, while the icon uses the
                // full color, giving a light tile behind a solid glyph.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(StoreAccentColor.copy(alpha = 0.12f)),
                    contentAlignment = Alignment.Center
                ) {
                    // contentDescription is null, so accessibility services treat the icon as
                    // decorative. The label text beside it carries the meaning.
                    Icon(
                        imageVector = StoreIcons.balanceIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = StoreAccentColor
                    )
                }
                Column {
                    Text(
                        text = stringResource(R.string.v2_store_balance),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 10.sp,
                        fontWeight = androidx.compose.ui.text.font.s.d
                    )
                    // Only null falls back to "0". Any non-null text is shown unchanged, with no
                    // formatting applied here.
                    Text(
                        text = store.balance ?: "0",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 18.sp,
                        fontWeight = androidx.compose.ui.text.font.s.f
                    )
                }
            }
            // Both buttons in the right group share the same 34dp height, 10dp corner shape and
            // padding. They differ only in color, content and callback.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // primaryAction is passed straight through as onClick. The button's label and icon
                // come from StorePrimaryActionContent.
                Button(
                    onClick = primaryAction,
                    modifier = Modifier.height(34.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = StorePrimaryActionColor
                    ),
                    contentPadding = PaddingValues(horizontal = 2.dp, vertical = 12.dp),
                    content = StorePrimaryActionContent
                )
                // This button mirrors the primary one. StoreSecondaryActionColor and
                // StoreSecondaryActionContent set its look, and secondaryAction handles the tap.
                Button(
                    onClick = secondaryAction,
                    modifier = Modifier.height(34.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = StoreSecondaryActionColor
                    ),
                    contentPadding = PaddingValues(horizontal = 2.dp, vertical = 12.dp),
                    content = StoreSecondaryActionContent
                )
            }
        }
    }
}
