/*
 * Renders one installed app as a row that is checked when its package name is in the shared draft
 * set.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.rendanex.app.InstalledAppUiState

@Composable
internal fun AppProxyItem(
    items: List<InstalledAppUiState>,
    index: Int,
    draftSelection: MutableState<Set<String>>
) {
    val item = items[index]
    val checked = item.packageName in draftSelection.value
    // Toggles this app's package in the draft selection
    val onToggle = remember(item) {
        {
            // Reads the set when the row is clicked, not the earlier checked value, and assigns a
            // new set so that state readers see the change.
            draftSelection.value = if (item.packageName in draftSelection.value) {
                draftSelection.value - item.packageName
            } else {
                draftSelection.value + item.packageName
            }
        }
    }
    AppProxyListItem(
        app = item,
        checked = checked,
        onToggle = onToggle
    )
}
