/*
 * The outcome of the welfare load: the merged welfare state with the last warning, a failure when
 * no part gave data, or an expired session. It is one of the panel loads' PanelMarker results.
 */
package com.rendanex.panel

import com.rendanex.app.WelfareUiState

sealed class PanelOverviewLoadResult : PanelMarker {
    data class Success(
        val apiBase: String,
        val welfare: WelfareUiState,
        val warningMessage: String? = null,
    ) : PanelOverviewLoadResult()

    data class Failure(val message: String) : PanelOverviewLoadResult()

    data class AuthExpired(val message: String) : PanelOverviewLoadResult()
}
