/*
 * Draws the surf mode area as a centered column. SurfModeSelector receives the shared state and
 * action callback, and below it a hint text is chosen from the selected mode.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import dimens.GuideDimens
import com.rendanex.R
import com.rendanex.app.MainUiState
import com.rendanex.app.RuntimeMode
import functions.OneArgAction
import functions.TwoArgAction

/**
 * 冲浪模式提示区
 *
 * 1. 顶部为模式选择，下方为居中的模式说明。
 * 2. 全局模式与其他模式使用不同的提示文案。
 */
class SurfHintSection(
    val state: MainUiState,
    val onAction: OneArgAction
) : TwoArgAction {
    override fun invoke(p1: Any?, p2: Any?): Any? = invoke()

    @Composable
    operator fun invoke() {
        // The same InnerPadding is applied on all four sides.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = GuideDimens.InnerPadding, vertical = GuideDimens.InnerPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Mode changes go through onAction. This section only reads state.selectedMode, so the
            // hint follows whatever mode the next state carries.
            SurfModeSelector(state, onAction)
            Spacer(modifier = Modifier.height(GuideDimens.CompactMaskedInputRadius))
            Text(
                text = if (state.selectedMode == RuntimeMode.GLOBAL) {
                    stringResource(R.string.v2_surf_hint_global)
                } else {
                    stringResource(R.string.v2_surf_hint)
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
