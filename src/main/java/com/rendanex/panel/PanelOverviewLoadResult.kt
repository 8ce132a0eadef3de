/*
 * The outcome of the welfare load: the merged welfare state with the last warning, a failure when
 * no part gave data, or an expired session.
 */
package com.rendanex.panel

import com.rendanex.app.WelfareUiState

sealed class PanelOverviewLoadResult {
    data class Success(
        val apiBase: String,
        val welfare: WelfareUiState,
        val warningMessage: String? = null,
    ) : PanelOverviewLoadResult()

    data class Failure(val message: String) : PanelOverviewLoadResult()

    data class AuthExpired(val message: String) : PanelOverviewLoadResult()
}
