/*
 * The Clash proxy screen as the theme's screen host draws it: the proxy page of the state's
 * groups, with the host's action and back handlers (the page's names become intents there).
 */
package com.rendanex.v2.ui.screen.clash

import androidx.compose.runtime.k_2
import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.vm.NinjaV2SurfState
import functions.NoArgAction
import functions.OneArgAction

object ClashScreenKt {
    @JvmStatic
    fun ClashScreen(state: MainUiState, surfState: NinjaV2SurfState, onAction: OneArgAction, onBack: NoArgAction, composer: k_2, changed: Int) =
        ClashModeProxyPage(state, surfState, onAction, onBack, composer, changed)
}
