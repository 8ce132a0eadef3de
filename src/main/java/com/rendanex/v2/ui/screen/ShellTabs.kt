/*
 * The home shell's tab bar: Surf, Store and Account, the given tab selected. A tap on a tab calls
 * that tab's action (the first, second or third); the switch itself is the caller's.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.k_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.asModifier
import androidx.compose.ui.res.stringResource
import com.rendanex.R
import lambda.Lambda0

object ShellTabs {
    /**
     * [tabProgress] is where the selection indicator stands between the tabs while they switch;
     * the tab bar shows the selected tab whole.
     */
    @JvmStatic
    fun ShellTabPane(
        tab: ShellTab,
        tabProgress: Float,
        onSurf: Lambda0,
        onStore: Lambda0,
        onAccount: Lambda0,
        modifier: Modifier?,
        composer: k_2,
        changed: Int,
    ) {
        Row(modifier.asModifier().fillMaxWidth()) {
            Tab(selected = tab == ShellTab.Surf, onClick = { onSurf.invoke() }, text = { Text(stringResource(R.string.v2_tab_surf)) })
            Tab(selected = tab == ShellTab.Store, onClick = { onStore.invoke() }, text = { Text(stringResource(R.string.v2_store_store)) })
            Tab(selected = tab == ShellTab.Account, onClick = { onAccount.invoke() }, text = { Text(stringResource(R.string.v2_tab_account)) })
        }
    }
}
