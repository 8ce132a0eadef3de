/*
 * Rows of the settings lists: an icon row with a title, an optional value and a divider under it,
 * which a click opens; and the content of the small badge beside a system app in the per-app list.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.f
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rendanex.R
import functions.NoArgAction

object SettingsRows {
    /** The "system" mark of a system app. */
    @JvmField
    val appBadgeContent: @Composable () -> Unit = {
        Text(stringResource(R.string.v2_app_badge_system), modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), style = MaterialTheme.typography.labelSmall)
    }

    /** A row: [icon], [title] and, when given, [value] at its end; [hasDivider] draws a rule under it. */
    @JvmStatic
    fun IconCardItem(
        icon: f,
        title: String,
        value: String?,
        hasDivider: Boolean,
        onClick: NoArgAction,
        composer: Composer,
        index: Int,
        defaults: Int = 0,
    ) {
        Column(Modifier.fillMaxWidth()) {
            Row(
                Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(icon, null)
                Text(title, modifier = Modifier.weight(1f).padding(start = 12.dp), fontWeight = FontWeight.Medium)
                if (!value.isNullOrEmpty()) Text(value, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            if (hasDivider) HorizontalDivider(Modifier.padding(start = 52.dp))
        }
    }
}
