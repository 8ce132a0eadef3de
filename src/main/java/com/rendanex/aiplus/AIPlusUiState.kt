/*
 * Holds an immutable snapshot of the AI Plus session shown to the UI, which is idle by default.
 */
package com.rendanex.aiplus

data class AIPlusUiState(
    val sessionActive: Boolean = false,
    val assignedIpv6: String? = null,
    val protocol: String? = null,
    val errorMessage: String? = null,
    val isBusy: Boolean = false,
)
