/*
 * Pairs the app's optional MainUiState with the current surf proxy state.
 */
package com.rendanex.v2.ui.vm

import com.rendanex.app.MainUiState

data class NinjaV2State(
    val uiState: MainUiState?,
    val surfState: NinjaV2SurfState
) {
    // NinjaV2App's names for the two parts.
    val legacy: MainUiState? get() = uiState
    val surf: NinjaV2SurfState get() = surfState
}
