/*
 * Holds the loading flag, rules and error for the kernel rules view.
 */
package com.rendanex.app

data class KernelRulesUiState(
    val isLoading: Boolean,
    val rules: List<String>,
    val errorMessage: String?,
)
