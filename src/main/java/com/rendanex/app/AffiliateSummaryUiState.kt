/*
 * Holds the rebate summary shown on the rewards page: the rebate balance, the total earned, the
 * rebate percent (0 to 100) or ratio, and the panel's inherit and loop flags.
 */
package com.rendanex.app

data class AffiliateSummaryUiState(
    val rebateBalance: String?,
    val totalBack: String?,
    val rebatePercent: Int?,
    val rebateRatio: Double?,
    val rebateInherit: Boolean?,
    val isLoop: Boolean?,
)
