/*
 * Holds the YAML preview's visibility, loading flag, loaded text and error message.
 */
package com.rendanex.app

data class SubscriptionYamlPreviewUiState(
    val isVisible: Boolean = false,
    val isLoading: Boolean = false,
    val content: String? = null,
    val errorMessage: String? = null,
)
