/*
 * The surf tab's routing mode picker: rule, global and direct as tabs, the state's mode selected;
 * a pick sends SelectMode with that mode (ScreenCallbackAction kind 14).
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rendanex.R
import com.rendanex.app.MainUiState
import com.rendanex.app.RuntimeMode
import functions.OneArgAction

@Composable
fun SurfModeSelector(state: MainUiState, onAction: OneArgAction) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (mode in RuntimeMode.values()) {
            val label = when (mode) {
                RuntimeMode.RULE -> R.string.clash_mode_rule
                RuntimeMode.GLOBAL -> R.string.clash_mode_global
                RuntimeMode.DIRECT -> R.string.clash_mode_direct
            }
            Tab(selected = mode == state.selectedMode, onClick = ScreenCallbackAction(onAction, 14, mode), text = { Text(stringResource(label)) })
        }
    }
}
