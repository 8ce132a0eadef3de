/*
 * Small pieces that the v2 screens call by name: the rewards summary lines, the latency state
 * of a proxy row, callbacks that bind a value to a handler, a signed-in device row, a tinted
 * box, and the connection pill as the compiled-form code calls it.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composers
import androidx.compose.runtime.Handlers
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.k_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.asModifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rendanex.R
import com.rendanex.account.ActiveDevice
import com.rendanex.app.NoticeItemUiState
import java.text.DateFormat
import java.util.Date

object RewardsSummary {
    /** A card holding RewardsSummaryLambda's row: the icon, the title (accented when [highlighted]) above the amount. */
    @JvmStatic
    fun SummaryCard(title: String, amount: String, highlighted: Boolean, composer: k_2?, changed: Int) {
        Card(Modifier.fillMaxWidth()) { RewardsSummaryLambda(title, amount, highlighted).invoke(Composers.current, 0) }
    }

    /** A line: the title with the amount at the end. */
    @JvmStatic
    fun SummaryLine(title: String, amount: String, highlighted: Boolean, composer: k_2?, changed: Int) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(title)
            Text(amount, fontWeight = if (highlighted) FontWeight.SemiBold else null)
        }
    }
}

object RewardsStatus {
    /** A status line: the title and its state, the state emphasised when [highlighted]. */
    @JvmStatic
    fun StatusLine(title: String, status: String, highlighted: Boolean, composer: k_2?, changed: Int) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(title)
            Text(status, color = if (highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** A proxy's latency test as its row shows it: running, timed out, or the measured delay. */
data class ProxyPingState(
    val delayMs: Int? = null,
    val isTesting: Boolean = false,
    val timeout: Boolean = false,
)

/** Opens [notice]: hands its id to [onSelect] (kind 3: an announcement card). */
class BoundCallback(
    @JvmField val onSelect: (Long) -> Unit,
    @JvmField val kind: Int,
    @JvmField val notice: NoticeItemUiState,
) : () -> Unit {
    override fun invoke() = onSelect(notice.id.toLong())
}

/** Hands a switch's new state on to [target] (kind 13: the VNet enable switch). */
class ForwardingCallback(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = Handlers.call(target, p1)
}

/** One signed-in device: its id and when it was last seen; [current] marks this device. */
fun DeviceListItem(device: ActiveDevice, current: Boolean, composer: k_2?, changed: Int) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(device.deviceId, fontWeight = FontWeight.Medium)
        if (device.lastSeen > 0) Text(DateFormat.getDateTimeInstance().format(Date(device.lastSeen * 1000)))
        if (current) Text(stringResource(R.string.v2_account_security_this_device), color = MaterialTheme.colorScheme.primary)
    }
}

/** [content] on the surface colour, tinted when [highlighted]. */
fun BackgroundBox(highlighted: Boolean, content: Any?, composer: k_2?, changed: Int) {
    val color = if (highlighted) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surface
    Box(Modifier.fillMaxWidth().background(color)) { invokeComposable(content, Composers.current, 0) }
}

/** The connection pill as the compiled-form code calls it. */
fun ConnectionStatus(connected: Boolean, modifier: Any?, composer: k_2?, changed: Int): Unit =
    ConnectionStatus(connected, modifier.asModifier())

/**
 * One proxy node of the selection list: its name and protocol (PingRowContent kind 0), selected
 * or not, and its latency readout, or while untested a Ping button (kind 1); a click on the row
 * picks the node, a click on the button tests its delay.
 */
internal fun SelectableSortOption(node: ProxyNodeItem, onSelect: () -> Any?, onTestDelay: () -> Any?) {
    Row(
        Modifier.fillMaxWidth().clickable { onSelect() }.padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Column {
            Text(node.name, fontWeight = if (node.isSelected) FontWeight.SemiBold else null)
            PingRowContent(node.copy(protocol = protocolLabel(node.protocol)), 0).invoke(Composers.current, 0)
        }
        if (node.delayMs == null && !node.isTesting && !node.hasDelayFailure) {
            androidx.compose.material3.Surface(onClick = { onTestDelay() }) { PingRowContent(node, 1).invoke(Composers.current, 0) }
        } else {
            LatencyIndicator(ProxyPingState(node.delayMs, node.isTesting, node.hasDelayFailure), { onTestDelay() }, Modifier)
        }
    }
}

/** The signed-in user above the node card: the user name (or e-mail) and the VIP class. */
fun ProfileHeader(profile: com.rendanex.auth.UserProfile) {
    Column {
        Text(profile.userName ?: profile.email, fontWeight = FontWeight.SemiBold)
        val vip = profile.vipClass
        if (vip != null) Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(stringResource(R.string.v2_account_vip_level), color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text(vip.toString(), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** A node's country flag: its emoji when known, else the flag icon, else nothing. */
fun NodeFlag(flag: String?, flagIcon: Any?, modifier: Modifier, fontSize: androidx.compose.ui.unit.TextUnit) {
    Box(modifier) {
        when {
            !flag.isNullOrEmpty() -> Text(flag, fontSize = fontSize)
            flagIcon is androidx.compose.ui.graphics.vector.ImageVector -> androidx.compose.material3.Icon(flagIcon, null)
        }
    }
}

/** The small dot of a mode chip, coloured by the node's latency. */
fun ModeChipIcon(pingState: ProxyPingState, size: androidx.compose.ui.unit.Dp) {
    val delay = pingState.delayMs
    val color = when {
        pingState.isTesting || pingState.timeout || delay == null -> MaterialTheme.colorScheme.onSurfaceVariant
        else -> latencyColor(delay)
    }
    Box(Modifier.size(size).background(color, androidx.compose.foundation.shape.CircleShape))
}

object ScreenRows {
    /** A title with its value under it. */
    @JvmStatic
    fun InfoRow(title: String?, value: String?, composer: k_2?, changed: Int) {
        Column(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
            Text(title ?: "", color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text(value ?: "")
        }
    }
}

object ScreenLambdas {
    /** The back arrow of the overlay frame's icon button (ScreenBlockContent kind 5), named Back. */
    @JvmField
    val iconButtonContent: androidx.compose.runtime.internal.a_2 =
        slot(-1601) { androidx.compose.material3.Icon(androidx.compose.material.icons.Icons.placeholder("Rounded.ArrowBack"), stringResource(R.string.v2_common_back)) }
}

object ScreenWidgets {
    /** [icon] and [text], both in [color] when one is given (ComposableCallLambda's label row). */
    @JvmStatic
    fun renderIconLabel(icon: androidx.compose.ui.graphics.vector.f, text: String, color: androidx.compose.ui.graphics.w_2?, composer: k_2?, changed: Int, defaults: Int) {
        val tint = color?.let { androidx.compose.ui.graphics.Color(it.a) } ?: androidx.compose.ui.graphics.Color.Unspecified
        Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            androidx.compose.material3.Icon(icon, null, tint = tint)
            Text(text, modifier = Modifier.padding(start = 6.dp), color = tint)
        }
    }

    /**
     * The surf tab's power control: the connection state as a button (a click calls [onClick])
     * and a switch whose change goes to [onValueChange]; both take no input unless [enabled].
     */
    @JvmStatic
    fun SurfPowerButton(selected: Boolean, enabled: Boolean, checked: Boolean, expanded: Boolean, onClick: Any?, onValueChange: Any?, composer: k_2?, changed: Int) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            androidx.compose.material3.TextButton(onClick = { Handlers.call(onClick) }, enabled = enabled) {
                Text(stringResource(if (checked) R.string.v2_proxy_connected_caps else R.string.v2_proxy_disconnected_caps), fontWeight = FontWeight.SemiBold)
            }
            // While the runtime prepares, a ring turns beside the label.
            if (expanded) {
                val colors = MaterialTheme.colorScheme
                val ring = CircularProgressDrawer(colors.outlineVariant.value, colors.primary.value)
                Canvas(Modifier.size(24.dp)) { ring.invoke(this) }
            }
            androidx.compose.material3.Switch(checked = checked, onCheckedChange = { Handlers.call(onValueChange, it) }, enabled = enabled)
        }
    }

    /**
     * A search field over a list with its filter chips (FilterBarLambda): typing goes to
     * [onQueryChange] and the clear button to [onClear]; each entry (key to label) is a chip,
     * marked while its key is in [selectedKeys], whose click hands the key to [onToggleKey]; the
     * select-all button calls [onSelectAll]. Nothing takes input unless [active].
     */
    @JvmStatic
    fun FilterBar(
        query: String, selectedKeys: Set<*>, entries: Map<*, *>, active: Boolean, onClear: Function0<*>, onQueryChange: Function1<Any?, *>,
        onSelectAll: Function0<*>, onToggleKey: Function1<Any?, *>, composer: Any?, changed: Int,
    ) {
        Column(Modifier.fillMaxWidth()) {
            androidx.compose.material3.OutlinedTextField(
                value = query, onValueChange = { onQueryChange.invoke(it) }, modifier = Modifier.fillMaxWidth(), enabled = active,
                label = { Text(stringResource(R.string.v2_clash_app_picker_search_hint)) }, singleLine = true,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                androidx.compose.material3.TextButton(onClick = { onSelectAll.invoke() }, enabled = active) { Text(stringResource(R.string.v2_clash_app_picker_select_all)) }
                androidx.compose.material3.TextButton(onClick = { onClear.invoke() }, enabled = active) { Text(stringResource(R.string.v2_clash_app_picker_clear)) }
            }
            for ((key, label) in entries) {
                val selected = key in selectedKeys
                androidx.compose.material3.TextButton(onClick = { onToggleKey.invoke(key) }, enabled = active) {
                    Text(label?.toString() ?: key.toString(), fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)
                }
            }
        }
    }
}

object SelectorComposables {
    /** A titled dropdown showing [selected]; picking an option hands it to [onSelect]. */
    @JvmStatic
    fun DropdownSelector(title: String?, options: List<*>?, onSelect: Any?, selected: String?, modifier: Any?, composer: k_2?, changed: Int) {
        Column(modifier.asModifier()) {
            Text(title ?: "", color = MaterialTheme.colorScheme.onSurfaceVariant)
            OverrideEditorKt.Dropdown(selected, options, onSelect, null, composer, changed)
        }
    }
}

object KeepAliveVendorViews {
    /** A phone maker's row of the keep-alive guide: its name and hint, emphasised when [selected]. */
    @JvmStatic
    fun VendorRow(name: String?, description: String?, selected: Boolean, composer: k_2?, changed: Int) {
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text(name ?: "", fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal)
            if (!description.isNullOrEmpty()) Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** A filter chip's label: the item, emphasised while it is among the selected ones. */
class ChipLabelContent(@JvmField val item: String, @JvmField val selected: Boolean) : (Any?, Any?, Any?) -> Any?, (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = invoke(composer, changed)

    override fun invoke(composer: Any?, changed: Any?): Any? {
        Text(item, fontWeight = if (selected) FontWeight.SemiBold else null)
        return Unit
    }
}
