/*
 * Holds one rebate record of the rewards page: its id, the order total, the rebate earned and the
 * time in epoch seconds.
 */
package com.rendanex.app

data class AffiliateRecordUiState(
    val id: Int,
    val total: String?,
    val refGet: String?,
    val datetime: Long?,
)
