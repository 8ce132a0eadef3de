/*
 * Turns the overlay currently set in the chrome state into one intent sent through onIntent. Four
 * overlay pages each map to their own intent, and any other overlay sends nothing. chromeState is
 * only read here, never changed.
 */
package com.rendanex.v2.ui

import androidx.compose.runtime.MutableState
import com.rendanex.v2.ui.screen.ChromeState
import com.rendanex.v2.ui.screen.OverlayPage
import com.rendanex.v2.ui.vm.LoadSurfIntents
import com.rendanex.v2.ui.vm.NinjaV2Intent
import com.rendanex.v2.ui.vm.OverlayDismissIntentA
import com.rendanex.v2.ui.vm.OverlayDismissIntentB
import com.rendanex.v2.ui.vm.OverlayDismissIntentC

fun dispatchOverlayIntent(chromeState: MutableState<ChromeState>, onIntent: (NinjaV2Intent) -> Unit) {
    // The overlay is read once when called, so a later change needs another call.
    when (chromeState.value.overlay) {
        OverlayPage.OnWhatsNew -> onIntent(LoadSurfIntents)
        OverlayPage.OnMyPlan -> onIntent(OverlayDismissIntentB)
        OverlayPage.OnAutoPlan -> onIntent(OverlayDismissIntentC)
        OverlayPage.OnWelcomePlans -> onIntent(OverlayDismissIntentA)
        else -> Unit
    }
}
