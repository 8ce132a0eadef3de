/*
 * Affiliate account type, account, holder name, supported types and two hint strings.
 */
package com.rendanex.app

data class AffiliateAccountUiState(
    val type: String?,
    val account: String?,
    val holderName: String?,
    val supportedTypes: List<String>,
    val alipayHint: String?,
    val trc20Hint: String?,
)
