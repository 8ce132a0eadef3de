/*
 * A V2Action carrying the transfer total as raw text, not a number.
 */
package com.rendanex.v2.ui.vm

data class SubmitWelfareTransferToBalance(val total: String) : V2Action
