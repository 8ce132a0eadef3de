/*
 * The welfare sections that PanelOverviewRepository.loadWelfareViaHub reads one after another:
 * the payout account, the rebate summary, the latest rebate records and the check-in status.
 */
package com.rendanex.panel

import com.rendanex.app.AffiliateAccountUiState
import com.rendanex.app.AffiliateRecordUiState
import com.rendanex.app.AffiliateSummaryUiState
import com.rendanex.app.CheckInUiState

data class PanelWelfareUiState(
    val accountInfo: AffiliateAccountUiState,
    val affiliateSummary: AffiliateSummaryUiState,
    val affiliateRecords: List<AffiliateRecordUiState>,
    val checkInUi: CheckInUiState,
)
