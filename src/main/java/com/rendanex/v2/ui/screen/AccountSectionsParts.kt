/*
 * The pieces that AccountSectionsContent draws its three bodies with: the account list's action
 * rows, the DNS form's mode picker and multi-line fields, and the info card. Each takes its
 * arguments in the order the compiled-form content passes them, then the composer and the changed
 * flags, which the stand-in's runtime does not need (the calls inside reach the current composer
 * themselves).
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.k_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.asModifier
import androidx.compose.ui.graphics.vector.f
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

object AccountRows {
    /**
     * One row of the account list: icon, title and an optional subtitle; a tap calls [onClick].
     * Every row but the last passes [divider] true and is followed by a divider.
     */
    @JvmStatic
    fun ActionRow(icon: f?, title: String, subtitle: String?, divider: Boolean, onClick: () -> Unit, composer: k_2?, changed: Int, defaults: Int) {
        Row(Modifier.fillMaxWidth().clickable { onClick() }.padding(12.dp)) {
            if (icon != null) Icon(icon, null)
            Column(Modifier.padding(start = 12.dp)) {
                Text(title, fontWeight = FontWeight.Medium)
                if (!subtitle.isNullOrEmpty()) Text(subtitle)
            }
        }
        if (divider) HorizontalDivider()
    }

    /** The label of the DNS form's fake-ip range field. */
    @JvmField
    val fakeIpRangeLabel: @Composable () -> Unit = { Text("fake-ip-range") }
}

object DnsSettingsFields {
    /** The enhanced-mode picker: shows [selected]; picking one of [options] hands it to [onSelect]. */
    @JvmStatic
    fun OptionDropdown(selected: String, options: List<*>, onSelect: (String) -> Unit, modifier: Any?, composer: k_2?, changed: Int) =
        OverrideEditorKt.Dropdown(selected, options, onSelect, modifier, composer, changed)

    /** A labelled multi-line field, one entry a line; each edit hands the whole text to [onChange]. */
    @JvmStatic
    fun LinesField(label: String, text: String, onChange: (String) -> Unit, composer: k_2?, changed: Int) {
        OutlinedTextField(
            value = text,
            onValueChange = onChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(label) },
            singleLine = false,
            minLines = 3,
        )
    }
}

object InfoCards {
    /** A card of a title, a subtitle, a detail line, the given lines and a footer; a tap calls [onClick]. */
    @JvmStatic
    fun InfoCard(
        modifier: Any?,
        title: String,
        subtitle: String,
        detail: String,
        lines: List<String>,
        footer: String,
        onClick: () -> Unit,
        composer: k_2?,
        changed: Int,
    ) {
        Column(modifier.asModifier().fillMaxWidth().clickable { onClick() }.padding(16.dp)) {
            Text(title, fontWeight = FontWeight.SemiBold)
            Text(subtitle)
            Text(detail)
            lines.forEach { Text(it) }
            Text(footer)
        }
    }
}
