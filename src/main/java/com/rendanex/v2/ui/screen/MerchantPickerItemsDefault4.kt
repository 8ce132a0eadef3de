/*
 * Builds each merchant picker row by casting the item to AccountInfo and drawing an account card
 * whose click action is remembered.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.rendanex.auth.AccountInfo

// Content of one merchant picker row, looked up by index.
fun MerchantPickerItemsDefault4(
    items: List<*>,
    onIntent: (Any) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val it = items[index] as AccountInfo
    val value: () -> Any? = remember(onIntent, it) {
        // Keyed on onIntent and the account, so the action survives recomposition until either
        // changes.
        ScreenActionTask(onIntent, 1, it)
    }
    AuthAccountCard(it, value)
}
