/*
 * Seeds the draft selection from the saved preferences only once, guarded by the initialized flag.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.MutableState
import com.rendanex.app.RuntimePreferencesUiState

internal fun initAppProxySelection(
    preferencesState: RuntimePreferencesUiState,
    initializedSelection: MutableState<Boolean>,
    draftSelection: MutableState<Set<String>>
) {
    if (!initializedSelection.value) {
        draftSelection.value = preferencesState.preferences.selectedPackages
        // Set after the copy so that later calls leave the user's edits in place.
        initializedSelection.value = true
    }
}
