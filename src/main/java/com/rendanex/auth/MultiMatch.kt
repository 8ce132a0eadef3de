/*
 * An AuthError carrying every merchant match found for one account.
 */
package com.rendanex.auth

import java.util.ArrayList

/** 账号匹配到多个商户 */
data class MultiMatch(
    val apiBase: String,
    val matches: ArrayList<MerchantMatchDto>,
) : AuthError {
    /**
     * The order and contents of the list both change the hash.
     */
    override fun hashCode(): Int = matches.hashCode() * 31 + apiBase.hashCode()

    override fun toString(): String = "MultiMatch(matches=$matches, apiBase=$apiBase)"
}
