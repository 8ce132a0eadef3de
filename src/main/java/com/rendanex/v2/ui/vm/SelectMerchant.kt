/*
 * A V2Action carrying the AccountInfo match chosen as the selected merchant.
 */
package com.rendanex.v2.ui.vm

import com.rendanex.auth.AccountInfo

data class SelectMerchant(val match: AccountInfo) : V2Action
