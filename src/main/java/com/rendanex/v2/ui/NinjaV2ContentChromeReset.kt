/*
 * Restores a default ChromeState whenever the app is outside the Home stage. On Home the current
 * chrome is left as it is.
 */
package com.rendanex.v2.ui

import androidx.compose.runtime.MutableState
import com.rendanex.app.AppStage
import com.rendanex.app.MainUiState
import com.rendanex.v2.ui.screen.ChromeState

fun resetChromeState(uiState: MainUiState, chromeState: MutableState<ChromeState>) {
    if (uiState.resolveStage() != AppStage.Home) {
        chromeState.value = ChromeState()
    }
}
