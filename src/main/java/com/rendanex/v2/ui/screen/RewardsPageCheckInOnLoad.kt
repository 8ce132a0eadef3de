/*
 * Asks for the welfare overview once a logged-in user has no welfare content and no load is
 * pending.
 */
package com.rendanex.v2.ui.screen

import com.rendanex.app.MainUiState
import com.rendanex.app.WelfareUiState
import com.rendanex.v2.ui.vm.LoadWelfareOverview

internal fun RewardsPageCheckInOnLoad(
    uiState: MainUiState,
    isOverviewLoading: Boolean,
    welfare: WelfareUiState,
    onIntent: (Any) -> Unit
) {
    // The loading check keeps repeated calls from sending duplicate load intents.
    if (uiState.authState.hasSession && !isOverviewLoading && !welfare.hasContent()) {
        onIntent.invoke(LoadWelfareOverview)
    }
}
