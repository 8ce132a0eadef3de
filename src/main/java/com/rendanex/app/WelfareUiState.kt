/*
 * Holds the welfare screen's optional invite, check-in and affiliate data, plus three flags that
 * mark a save, withdrawal or check-in in progress.
 */
package com.rendanex.app

data class WelfareUiState(
    val inviteLink: String? = null,
    val inviteCode: String? = null,
    val inviteCodesLeft: Int? = null,
    val checkIn: CheckInUiState? = null,
    val affiliateSummary: AffiliateSummaryUiState? = null,
    val affiliateAccount: AffiliateAccountUiState? = null,
    val affiliateRecords: List<AffiliateTransferEnableUiState> = emptyList(),
    val isSavingAccount: Boolean = false,
    val isSubmittingWithdraw: Boolean = false,
    val isSubmittingCheckIn: Boolean = false,
) {
    /**
     * Only the seven data fields count and the three busy flags are ignored, so a default instance
     * returns false.
     */
    fun hasContent(): Boolean {
        return inviteLink != null ||
            inviteCode != null ||
            inviteCodesLeft != null ||
            checkIn != null ||
            affiliateSummary != null ||
            affiliateAccount != null ||
            affiliateRecords.isNotEmpty()
    }
}
