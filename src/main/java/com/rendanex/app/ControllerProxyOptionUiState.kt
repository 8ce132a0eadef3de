/*
 * A proxy option with its latest delay in milliseconds, a test-running flag and a failure message.
 */
package com.rendanex.app

data class ControllerProxyOptionUiState(
    val name: String,
    val delayMs: Int? = null,
    val isDelayTestRunning: Boolean = false,
    val delayFailureMessage: String? = null,
)
