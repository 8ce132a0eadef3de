/*
 * The override-enhancement overlay page: the app's own additions to the subscription's Clash
 * configuration (custom nodes and rules), drawn through the override editor's content.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.k_2

object OverrideEnhancementScreen {
    @JvmStatic
    fun OverrideEnhancementPage(uiState: Any?, padding: Any?, navigate: Any?, composer: k_2?, changed: Int) =
        OverrideEditorKt.OverrideContent(uiState, padding, navigate, composer, changed)
}
