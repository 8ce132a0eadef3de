/*
 * Marks a shown tab as loaded, then requests Surf content only when Surf is shown while the
 * service is active and the core ready.
 */
package com.rendanex.v2.ui.screen

import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.vm.LoadSurfIntents

internal fun onTabShown(
    tabLoadedMap: MutableMap<ShellTab, Boolean>,
    theTab: ShellTab,
    uiState: MainUiState,
    onIntent: (Any) -> Unit,
) {
    tabLoadedMap[theTab] = true
    if (theTab == ShellTab.Surf) {
        val state = uiState.runtimeState
        if (state.isServiceActive && state.isCoreReady) {
            onIntent(LoadSurfIntents)
        }
    }
}
