package com.rendanex.v2.ui.vm

/**
 * Update merchant input
 */
data class UpdateMerchantInput(val value: String) : V2Action
