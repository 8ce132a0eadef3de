/*
 * A V2Action carrying the recharge amount as unparsed text, not a number.
 */
package com.rendanex.v2.ui.vm

data class InitWalletRecharge(val amount: String) : V2Action
