/*
 * Rows the screens call by their short names: a list of key-value pairs, a checkbox row with its
 * label (the row of LabeledSwitchContent), a section caption and an app of the per-app list.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.Composers
import androidx.compose.runtime.k_2
import com.rendanex.app.InstalledAppUiState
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

/** An app of the per-app list: its row with a checkbox showing [checked]; a tap calls [onToggle]. */
fun AppProxyListItem(app: InstalledAppUiState, checked: Boolean, onToggle: () -> Unit) {
    ComposeScreens.ActionButton(app, checked, object : NoArgAction {
        override fun invoke(): Any? { onToggle(); return Unit }
    }, Composers.current, 0)
}
