/*
 * The override editor's composables: the editor content of the override-enhancement page, its
 * rows, cards, dropdowns and selectors, and the small option rows that the AI+ and settings
 * screens share. Each takes its arguments as the compiled-form callers pass them, then the
 * composer and changed flags; handlers are called through Handlers.call.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.getValue
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.k_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.asModifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rendanex.R

object OverrideEditorKt {
    /** The gap between a row's icon and its text. */
    @JvmStatic
    fun iconSpacerModifier(): Modifier = Modifier.width(8.dp)

    /** The override-enhancement page's body: its title and the nodes' hint. */
    @JvmStatic
    fun OverrideContent(appState: Any?, padding: Any?, onAction: Any?, composer: k_2?, changed: Int) {
        val p = padding as? PaddingValues
        Column(
            (if (p != null) Modifier.padding(p) else Modifier).fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(stringResource(R.string.v2_clash_override_entry_title), fontWeight = FontWeight.SemiBold)
            Text(stringResource(R.string.v2_override_nodes_desc))
        }
    }

    /** A label with its value. */
    @JvmStatic
    fun InfoRow(label: String?, value: String?, emphasised: Boolean, composer: k_2?, changed: Int) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label ?: "")
            Text(value ?: "", fontWeight = if (emphasised) FontWeight.SemiBold else null)
        }
    }

    /** A row with a check box; a click calls [onClick]. */
    @JvmStatic
    fun OptionRow(text: String?, checked: Boolean, onClick: Any?, composer: k_2?, changed: Int) {
        Row(Modifier.fillMaxWidth().clickable { Handlers.call(onClick) }.padding(vertical = 4.dp)) {
            Checkbox(checked = checked, onCheckedChange = { Handlers.call(onClick) })
            Text(text ?: "")
        }
    }

    /** One option of a single choice; a click calls [onClick]. */
    @JvmStatic
    fun SortOptionItem(option: Any?, selected: Boolean, onClick: Any?, composer: k_2?, changed: Int) {
        Row(Modifier.fillMaxWidth().clickable { Handlers.call(onClick) }.padding(vertical = 4.dp)) {
            Checkbox(checked = selected, onCheckedChange = { Handlers.call(onClick) })
            Text(option?.toString() ?: "")
        }
    }

    /** A text with a button whose click calls [action]. */
    @JvmStatic
    fun InfoCard(text: String?, action: Any?, composer: k_2?, changed: Int) {
        Column(Modifier.fillMaxWidth().padding(12.dp)) {
            Text(text ?: "")
            TextButton(onClick = { Handlers.call(action) }) { Text(stringResource(R.string.v2_common_confirm)) }
        }
    }

    /** A titled card around [content]. */
    @JvmStatic
    fun SectionCard(title: String?, content: Any?, composer: k_2?, changed: Int) {
        Column(Modifier.fillMaxWidth().padding(12.dp)) {
            Text(title ?: "", fontWeight = FontWeight.SemiBold)
            invokeComposable(content, Composers.current, 0)
        }
    }

    /** The "add" button of a list. */
    @JvmStatic
    fun AddItemButton(text: String?, onAdd: Any?, composer: k_2?, changed: Int) {
        TextButton(onClick = { Handlers.call(onAdd) }) {
            Icon(Icons.placeholder("Rounded.Add"), null)
            Text(text ?: "")
        }
    }

    /** A dropdown showing [value]; picking an item hands it to [onSelect]. */
    @JvmStatic
    fun Dropdown(value: String?, items: List<*>?, onSelect: Any?, modifier: Any?, composer: k_2?, changed: Int) =
        menu(value, items.orEmpty(), onSelect, modifier)

    /** The node type picker of a custom node. */
    @JvmStatic
    fun TypeDropdown(type: Any?, types: Any?, onTypeChange: Any?, modifier: Any?, composer: k_2?, changed: Int) =
        menu(type?.toString(), (types as? Iterable<*>)?.toList().orEmpty(), onTypeChange, modifier)

    private fun menu(value: String?, items: List<*>, onSelect: Any?, modifier: Any?) {
        var expanded by remember { mutableStateOf(false) }
        Column(modifier.asModifier()) {
            TextButton(onClick = { expanded = true }) { Text(value ?: "") }
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                for (item in items) {
                    DropdownMenuItem(text = { Text(item?.toString() ?: "") }, onClick = {
                        expanded = false
                        Handlers.call(onSelect, item)
                    })
                }
            }
        }
    }

    /**
     * The selected names in [selected] (a snapshot list) among [options]: a click adds or
     * removes one.
     */
    @JvmStatic
    fun NodeSelector(selected: MutableList<Any?>, options: List<*>?, title: String?, modifier: Any?, composer: k_2?, changed: Int) {
        Column(modifier.asModifier()) {
            Text(title ?: "", fontWeight = FontWeight.Medium)
            for (o in options.orEmpty()) {
                val on = o in selected
                Row(Modifier.fillMaxWidth().clickable { if (on) selected.remove(o) else selected.add(o) }) {
                    Checkbox(checked = on, onCheckedChange = { if (on) selected.remove(o) else selected.add(o) })
                    Text(o?.toString() ?: "")
                }
            }
        }
    }

    /** The groups a custom node joins, chosen among [groups]. */
    @JvmStatic
    fun GroupSelector(node: Any?, selections: Any?, groups: List<*>?, composer: k_2?, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val sel = selections as? MutableList<Any?>
        if (sel != null) NodeSelector(sel, groups, null, null, composer, changed)
        else for (g in groups.orEmpty()) Text(g?.toString() ?: "")
    }
}
