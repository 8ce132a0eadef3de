/*
 * The pieces that ComposeScreenLambda's branches draw by their short names: the sign-in mode
 * tabs, the DNS enhanced-mode choice, the "add" button under a list editor, a label chip, the
 * field labels and delete icons of the proxy-group and rule-set editors, the badge and the
 * delay readout of a proxy card, and the feature chips of a store plan card. Compiled-form callers
 * pass the composer and their changed flags; the functions reach the composer that is composing
 * themselves, so the flags are taken and not read.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.k_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rendanex.R
import com.rendanex.app.DnsEnhancedMode
import com.rendanex.auth.AuthMode

/** The store plan card's price colour (StoreAccentColor as compiled-form code passes colours). */
val accentColor: Long = StoreAccentColor.value

// The editors' field labels and delete buttons: the override editor's label slots.
val groupNameLabel: a_2 = a_2(-1201, OverrideNodesComposables(10), true)
val groupUrlLabel: a_2 = a_2(-1202, OverrideNodesComposables(12), true)
val groupIntervalLabel: a_2 = a_2(-1203, OverrideNodesComposables(13), true)
val groupToleranceLabel: a_2 = a_2(-1204, OverrideNodesComposables(14), true)
val groupDeleteIcon: a_2 = a_2(-1205, OverrideNodesComposables(8), true)
val providerNameLabel: a_2 = a_2(-1206, OverrideNodesComposables(17), true)
val providerUrlLabel: a_2 = a_2(-1207, OverrideNodesComposables(18), true)
val providerIntervalLabel: a_2 = a_2(-1208, OverrideNodesComposables(19), true)
val providerDeleteIcon: a_2 = a_2(-1209, OverrideNodesComposables(11), true)
val firstFieldLabel: a_2 = slot(-1210) { Text("key") }
val secondFieldLabel: a_2 = slot(-1211) { Text("value") }

/** One tab per sign-in mode, [mode] selected; a tap hands the tab's mode to [onSelect]. */
fun AuthModeTabs(mode: AuthMode, onSelect: (AuthMode) -> Unit, composer: k_2, changed: Int) {
    Row(Modifier.fillMaxWidth()) {
        for (each in AuthMode.values()) {
            val label = when (each) {
                AuthMode.Login -> R.string.v2_auth_mode_login
                AuthMode.Register -> R.string.v2_auth_mode_register
                AuthMode.ResetPassword -> R.string.v2_auth_mode_reset
            }
            Tab(selected = each == mode, onClick = { onSelect(each) }, text = { Text(stringResource(label)) })
        }
    }
}

/** The DNS enhanced modes side by side, [mode] emphasised; a tap hands that mode to [onModeChange]. */
fun DnsModeSelector(mode: DnsEnhancedMode, onModeChange: (DnsEnhancedMode) -> Unit, composer: k_2, changed: Int) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (each in DnsEnhancedMode.values()) {
            TextButton(onClick = { onModeChange(each) }) {
                Text(
                    each.name,
                    fontWeight = if (each == mode) FontWeight.SemiBold else null,
                    color = if (each == mode) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/** The button under a list editor that appends an entry. */
fun AddEntryButton(text: String, onClick: () -> Unit, composer: k_2, changed: Int) {
    TextButton(onClick = { onClick() }) {
        Icon(Icons.placeholder("Rounded.Add"), null)
        Text(text, modifier = Modifier.padding(start = 4.dp))
    }
}

/** [label] as a chip; a tap hands the label to [onSelected]. */
fun LabelSelector(label: String, onSelected: (String) -> Unit, composer: k_2, changed: Int) {
    Surface(onClick = { onSelected(label) }, color = MaterialTheme.colorScheme.secondaryContainer) {
        Text(label, modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp))
    }
}

/** The badge inside a proxy card: the node's protocol. */
internal class ProxyItemBadgeContent(@JvmField val item: ProxyNodeItem, @JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        Text(protocolName(item.protocol), modifier = Modifier.padding(horizontal = 6.dp, vertical = 1.dp), style = MaterialTheme.typography.labelSmall)
        return Unit
    }
}

/**
 * The delay readout in a proxy card's corner: the delay, a dots while the test runs, the timeout
 * label after a failed test; a tap runs [onClick] (the card's delay test).
 */
internal fun ProxyItemCornerAction(item: ProxyNodeItem, onClick: () -> Unit, modifier: Modifier, composer: k_2, changed: Int) {
    val delay = item.delayMs
    val text = when {
        item.isTesting -> "…"
        item.hasDelayFailure -> stringResource(R.string.delay_label_timeout)
        delay != null -> "$delay ms"
        else -> "-"
    }
    Text(text, modifier = modifier.clickable { onClick() }.padding(4.dp), style = MaterialTheme.typography.labelSmall)
}

/** A store plan's features, one chip each (the flow row's content). */
class TextListContent(@JvmField val items: List<*>, @JvmField val kind: Int) : (Any?, Any?, Any?) -> Any?, (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = invoke(composer, changed)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        for (each in items) {
            Surface(color = MaterialTheme.colorScheme.secondaryContainer) {
                Text(each?.toString() ?: "", modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp), style = MaterialTheme.typography.labelSmall)
            }
        }
        return Unit
    }
}

/** The protocol's short upper-case name, as the node rows show it. */
private fun protocolName(protocol: String): String = protocol.uppercase()
