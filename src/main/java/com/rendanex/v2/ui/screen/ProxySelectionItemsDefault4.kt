/*
 * Builds each proxy row by casting the item to ProxyNodeItem and drawing a selectable option with
 * two remembered actions bound to the primary group and callbacks.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

// Content of one proxy node row, looked up by index.
fun ProxySelectionItemsDefault4(
    items: List<*>,
    primaryGroupName: String,
    onIntent: (Any) -> Unit,
    onRefreshList: () -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val it = items[index] as ProxyNodeItem
    val value: () -> Any? = remember(primaryGroupName, it, onIntent, onRefreshList) {
        // Rebuilt only when the group name, node or either callback changes.
        ProxySearchAction(primaryGroupName, it, onIntent, onRefreshList)
    }

    val rememberedValue2: () -> Any? = remember(it, primaryGroupName, onIntent) {
        // Keyed without onRefreshList, because this action does not take it.
        NameConfirmAction(it, primaryGroupName, onIntent)
    }

    SelectableSortOption(
        it,
        value,
        rememberedValue2
    )
}
