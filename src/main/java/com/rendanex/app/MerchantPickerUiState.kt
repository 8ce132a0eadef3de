package com.rendanex.app

/// UI state for the merchant picker.
data class MerchantPickerUiState(
    val isVisible: Boolean = false,
    val matches: List<String> = emptyList(),
    val apiBase: String = "",
)
