/*
 * Diagnostics snapshot whose defaults describe the state before loading: every metric is null,
 * meaning unknown rather than zero, and the log list is empty.
 */
package com.rendanex.app

data class ControllerDiagnosticsUiState(
    val isLoading: Boolean = false,
    val statusLine: String = "Controller diagnostics have not been loaded yet.",
    val uploadKbps: Double? = null,
    val downloadKbps: Double? = null,
    val memoryKb: Long? = null,
    val connectionCount: Int? = null,
    val uploadTotalBytes: Long? = null,
    val downloadTotalBytes: Long? = null,
    val connectionLogs: List<ControllerConnectionUiState> = emptyList(),
    val lastUpdatedAtMs: Long? = null,
    val errorMessage: String? = null
)
