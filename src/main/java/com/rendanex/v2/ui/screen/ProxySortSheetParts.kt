/*
 * The parts of the proxy sort sheet (ProxySortContent): an option row, the action it builds for
 * confirming (an option's pick is ScreenCallbackAction kind 8), and the sheet buttons' contents.
 * The sheet's options are SortOptionUi values (mode, title, icon).
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.c1_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.k_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rendanex.R

/** The sheet's option type under the name ProxySortContent reads it by. */
internal typealias SortOption = SortOptionUi

/** Hands the picked mode in [sortMode] to [onSelected] (kind 2: the sheet's confirm button). */
class ScreenStateAction(
    @JvmField val onSelected: (Any?) -> Any?,
    @JvmField val sortMode: c1_2<Any?>,
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        val mode = sortMode.value
        if (mode != null) onSelected.invoke(mode)
        return Unit
    }
}

object ProxySheetComposables {
    /** One option: its icon and title, emphasised when [selected]; a click calls [onClick]. */
    @JvmStatic
    internal fun SortOptionItem(option: SortOptionUi, selected: Boolean, onClick: () -> Any?, composer: k_2?, changed: Int) {
        Row(Modifier.fillMaxWidth().clickable { onClick.invoke() }.padding(vertical = 12.dp)) {
            Icon(option.icon, null)
            Text(option.title, Modifier.padding(start = 12.dp), fontWeight = if (selected) FontWeight.SemiBold else null)
        }
    }
}

object ProxySelectionScreenSingletons {
    @JvmField
    val sortCloseButtonContent: a_2 = slotIcon(-1401, "Rounded.Close")

    @JvmField
    val sortConfirmButtonContent: a_2 = slotText(-1402, R.string.v2_proxy_sort_apply)
}
