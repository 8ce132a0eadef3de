/*
 * Composable content for one installed-app entry, chosen by kind. Kind 0 lays out a row with a
 * checkbox bound to enabled, the app label and package name, and an optional badge. The checkbox
 * reports changes through a remembered ToggleAction that wraps onClick. Kind 1 passes the same
 * app, enabled flag and click handler to ComposeScreens.ActionButton. The two constructors take
 * the same three values in different orders, and the one used fixes the kind.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.rendanex.app.InstalledAppUiState
import functions.NoArgAction
import functions.TwoArgAction
import shapes.AppShapes

class AccountInfoRowContent : TwoArgAction {
    /**
     * 1 from the four-argument constructor, 0 from the three-argument one.
     */
    val kind: Int
    val accountInfo: InstalledAppUiState
    val enabled: Boolean
    val onClick: NoArgAction

    // The trailing Int only selects this variant; its value is not used.
    constructor(accountInfo: InstalledAppUiState, enabled: Boolean, onClick: NoArgAction, variant: Int) {
        kind = 1
        this.accountInfo = accountInfo
        this.enabled = enabled
        this.onClick = onClick
    }

    constructor(enabled: Boolean, onClick: NoArgAction, accountInfo: InstalledAppUiState) {
        kind = 0
        this.enabled = enabled
        this.onClick = onClick
        this.accountInfo = accountInfo
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val index = p2 as Int
                // Same skip rule as elsewhere: low two bits equal to 2 while the composer can skip
                // leaves the previous row in place.
                if (index and 3 == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The toggle handler is remembered and rebuilt only when onClick changes,
                        // so the checkbox gets a stable callback.
                        val onClickChanged = composer.changed(onClick)
                        var onCheckedChange = composer.rememberedValue()
                        if (onClickChanged || onCheckedChange == Composer.Empty) {
                            onCheckedChange = ToggleAction(onClick, 0)
                            composer.updateRememberedValue(onCheckedChange)
                        }
                        // checked comes only from enabled, so a tap changes the box only once the
                        // caller supplies a new enabled value.
                        Checkbox(
                            checked = enabled,
                            onCheckedChange = onCheckedChange as (Boolean) -> Unit
                        )
                        // weight(1f) gives the text column all the width left after the checkbox
                        // and badge. Long labels and package names then shorten on one line
                        // instead of pushing the badge out.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            Text(
                                text = accountInfo.label,
                                fontWeight = FontWeight.Medium,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodyMedium
                            )
                            Text(
                                text = accountInfo.packageName,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        // The badge appears only for a system app; its surface uses the
                        // primary container color at 0.42 alpha with shared badge content.
                        if (accountInfo.isSystemApp) {
                            Surface(
                                shape = AppShapes.badge,
                                color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.42f),
                                content = SettingsRows.appBadgeContent
                            )
                        }
                    }
                }
            }
            else -> {
                val composer = p1 as Composer
                p2 as Int
                // Kind 1 draws none of the row itself, and its flags come from
                // updateChangedFlags(1).
                ComposeScreens.ActionButton(
                    accountInfo = accountInfo,
                    enabled = enabled,
                    onClick = onClick,
                    composer = composer,
                    index = updateChangedFlags(1)
                )
            }
        }
        return Unit
    }
}
