/*
 * The switch row of the Clash settings sections, as the compiled-form section calls it: the
 * settings toggle row of ComposeScreens, with its defaults mask; and the DNS rows' subheader and
 * mode selector (ClashSettingsSection).
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.k_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.f
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rendanex.app.DnsEnhancedMode
import lambda.Lambda0
import lambda.Lambda1

object SettingsWidgets {
    @JvmStatic
    fun SwitchRow(title: String, description: String, checked: Boolean, onToggle: Lambda0, icon: f?, showDivider: Boolean, busy: Boolean, composer: k_2, changed: Int, defaults: Int) =
        ComposeScreens.SettingsToggleItem(title, description, checked, onToggle, icon, showDivider, busy, composer, changed, defaults)

    /** An icon and a title above a group of rows; bit 4 of [defaults] leaves out the subtitle. */
    @JvmStatic
    fun SectionSubheader(icon: f, title: String, subtitle: String?, composer: k_2, changed: Int, defaults: Int) {
        val sub = if (defaults and 4 != 0) null else subtitle
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, null)
            Column {
                Text(title, fontWeight = FontWeight.SemiBold)
                if (!sub.isNullOrEmpty()) Text(sub, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
    }

    /** One button per DNS enhanced mode, the current one filled; a click hands its mode to [onSelect]. */
    @JvmStatic
    fun DnsModeSelector(mode: DnsEnhancedMode, onSelect: Lambda1, composer: k_2, changed: Int) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (option in DnsEnhancedMode.values()) {
                if (option == mode) Button(onClick = { onSelect.invoke(option) }) { Text(option.name) }
                else OutlinedButton(onClick = { onSelect.invoke(option) }) { Text(option.name) }
            }
        }
    }
}
