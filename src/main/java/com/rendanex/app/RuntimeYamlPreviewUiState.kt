/*
 * Preview state whose defaults give a hidden, idle preview with no content or error.
 */
package com.rendanex.app

data class RuntimeYamlPreviewUiState(
    val isVisible: Boolean = false,
    val isLoading: Boolean = false,
    val content: String? = null,
    val errorMessage: String? = null,
)
