package com.rendanex.app

import com.rendanex.auth.AccountInfo

/// UI state for the merchant picker.
data class MerchantPickerUiState(
    val isVisible: Boolean = false,
    val matches: List<AccountInfo> = emptyList(),
    val apiBase: String = "",
)
