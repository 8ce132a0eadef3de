/*
 * Holds the welfare screen's optional invite, check-in and affiliate data, plus three flags that
 * mark a save, withdrawal or check-in in progress, and the withdraw and check-in form state.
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
    // The payout-account form, check-in notices and daily counters, and the two withdraw record
    // lists with their pages, loading flags and errors; ActionDispatcher's welfare kinds reset
    // and bump them.
    val affiliateAlipayAccount: String = "",
    val affiliateAlipayRealName: String = "",
    val affiliatePicksNotice: String = "",
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val checkInNotice: String = "",
    val checkInButtonText: String = "",
    val todayCheckInCount: Int = 0,
    val todayWithdrawCount: Int = 0,
    val withdrawRecords: List<AffiliateRecordUiState> = emptyList(),
    val withdrawRecordsPage: Int = 1,
    val isWithdrawRecordsLoading: Boolean = false,
    val withdrawErrorMessage: String? = null,
    val withdrawToAccountNotice: String = "",
    val isSubmittingWithdrawToAccount: Boolean = false,
    val withdrawToAccountRecords: List<AffiliateRecordUiState> = emptyList(),
    val withdrawToAccountRecordsPage: Int = 1,
    val isWithdrawToAccountRecordsLoading: Boolean = false,
    val withdrawToAccountErrorMessage: String? = null,
) {
    /**
     * Only the seven data fields count and the busy flags and form fields are ignored, so a default
     * instance returns false.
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
