/*
 * Sections the panel's and the screens' slots draw: a titled block of label-value rows (section),
 * the loading mark of a panel that has no content yet (MainSection) and the rule under it
 * (SecondarySection).
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.k_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A titled block of rows, each a label and its value. */
data class SectionState(val title: String, val rows: List<Pair<String, String>>)

object ScreenSections {
    @JvmStatic
    fun section(state: SectionState, composer: k_2, changed: Int) {
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            ComposeScreens.SectionTitle(state.title, composer, 0)
            for ((label, value) in state.rows) ComposeScreens.InfoRow(label, value, false, composer, 0, 0)
        }
    }

    @JvmStatic
    fun MainSection(composer: k_2, changed: Int) = ComposeScreens.AppListLoading(composer, changed)

    @JvmStatic
    fun SecondarySection(composer: k_2, changed: Int) {
        HorizontalDivider(Modifier.padding(vertical = 8.dp))
    }
}
