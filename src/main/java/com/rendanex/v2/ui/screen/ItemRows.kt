/*
 * Rows the screens call by their short names: a list of key-value pairs, a checkbox row with its
 * label (the row of LabeledSwitchContent), a section caption, an app of the per-app list, and the
 * hub's rows, cards and pickers as ComposeScreenLambda calls them (Kotlin callbacks in place of the
 * hub's action types).
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.Composers
import androidx.compose.runtime.k_2
import com.rendanex.app.InstalledAppUiState
import com.rendanex.app.MainUiState
import com.rendanex.auth.AccountInfo
import functions.NoArgAction

/** Each pair as a key and its value, one row each (the rows of KeyValueListContent). */
fun ShowItemList(items: List<Pair<String, String>>, composer: k_2, changed: Int) {
    KeyValueListContent(items, 0, 0).invoke(Composers.current, 0)
}

/** [label] after a checkbox showing [checked]. */
fun Caption(label: String, checked: Boolean, composer: k_2, changed: Int) {
    LabeledSwitchContent(label, checked).invoke(Composers.current, 0)
}

/** A section caption. */
fun Caption(text: String, composer: k_2, changed: Int) = ComposeScreens.Caption(text, composer, changed)

/** A selectable setting row (see [ComposeScreens.SettingRow]). */
fun SettingRow(icon: androidx.compose.ui.graphics.vector.f?, title: String, description: String, selected: Boolean, onClick: () -> Unit, showDivider: Boolean, composer: k_2, changed: Int, defaults: Int) =
    ComposeScreens.SettingRow(icon, title, description, selected, onClick, showDivider, composer, changed, defaults)

/** The app-proxy mode rows. */
fun ProxyModeContent(state: com.rendanex.app.MainUiState, onSelect: (Any?) -> Unit, onEdit: () -> Unit, composer: k_2, changed: Int) =
    ComposeScreens.ProxyModeContent(state, onSelect, onEdit, composer, changed)

/** The node list's sort choice. */
fun SortModeSelector(mode: ProxySortMode, onSortChange: () -> Unit, composer: k_2, changed: Int) =
    ComposeScreens.SortModeSelector(mode, onSortChange, composer, changed)

/** An app of the per-app list: its row with a checkbox showing [checked]; a tap calls [onToggle]. */
fun AppProxyListItem(app: InstalledAppUiState, checked: Boolean, onToggle: () -> Unit) {
    ComposeScreens.ActionButton(app, checked, object : NoArgAction {
        override fun invoke(): Any? { onToggle(); return Unit }
    }, Composers.current, 0)
}

/** An icon with its label (see [ComposeScreens.renderIconLabel]). */
fun renderIconLabel(text: String, icon: androidx.compose.ui.graphics.vector.f, composer: k_2, changed: Int) =
    ComposeScreens.renderIconLabel(text, icon, composer, changed)

/** The battery-optimization card; its button calls [onOpenGuide]. */
fun BatteryOptimizationCard(state: MainUiState, onOpenGuide: () -> Unit, composer: k_2, changed: Int) =
    ComposeScreens.BatteryOptimizationCard(state, object : NoArgAction {
        override fun invoke(): Any? { onOpenGuide(); return Unit }
    }, composer, changed)

/** The runtime's status line (see [ComposeScreens.ProxyStatusText]). */
fun ProxyStatusText(state: MainUiState, fallbackVersion: String, composer: k_2, changed: Int) =
    ComposeScreens.ProxyStatusText(state, fallbackVersion, composer, changed)

/** A merchant account card as the compiled-form code calls it. */
fun AuthAccountCard(account: AccountInfo, onClick: () -> Unit, composer: k_2, changed: Int): Unit =
    AuthAccountCard(account, onClick)

/** A drop-down of [options] showing [value]; a pick calls [onSelect] (the override editor's menu). */
fun OptionDropdown(value: String, options: List<String>, onSelect: (String) -> Unit, modifier: Any?, composer: k_2, changed: Int) =
    OverrideEditorKt.TypeDropdown(value, options, onSelect, modifier, composer, changed)

/** The checkable list of [options] whose ticks are the entries of [selected]. */
@Suppress("UNCHECKED_CAST")
fun NodeSelector(selected: MutableList<*>, options: List<*>?, title: String?, modifier: Any?, composer: k_2, changed: Int) =
    OverrideEditorKt.NodeSelector(selected as MutableList<Any?>, options, title, modifier, composer, changed)

/** The node list's sort choice (see [ComposeScreens.SortModeSelector]). */
fun SortModeButton(mode: ProxySortMode, onToggle: () -> Unit, composer: k_2, changed: Int) =
    ComposeScreens.SortModeSelector(mode, onToggle, composer, changed)
