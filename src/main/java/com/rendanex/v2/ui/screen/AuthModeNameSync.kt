/*
 * Copies the auth mode's enum name into the display state on every call.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.runtime.MutableState
import com.rendanex.app.AuthUiState

internal fun syncAuthModeName(
    auth: AuthUiState,
    displayModeName: MutableState<String>
) {
    displayModeName.value = auth.mode.name
}
