/*
 * The outcomes of a signed panel mutation besides a network failure: the account binding or the
 * withdraw that the panel applied and a gateway refusal with its code; an expired session is
 * AuthFailure3.
 */
package com.rendanex.panel

/** A mutation the panel confirmed; message is the panel's own trimmed text. */
sealed interface PanelMutationApplied : AuthResult {
    val message: String
}

data class AffiliateAccountApplied(
    val optoolsYn: String?,
    override val message: String,
) : PanelMutationApplied

data class WithdrawApplied(
    val optoolsYn: String?,
    val remain: String?,
    override val message: String,
) : PanelMutationApplied

/** The gateway refused the call: "HTTP <status>: <message>" and its error code, if any. */
data class WireDecodeFailure(
    val message: String,
    val code: String?,
) : AuthResult

/** The session is no longer accepted; it is the auth failure the welfare callers handle. */
typealias AuthRequired = AuthFailure3
