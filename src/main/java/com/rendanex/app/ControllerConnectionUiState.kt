/*
 * Holds the display values for one controller connection, including byte counters and whether its
 * traffic was proxied.
 */
package com.rendanex.app

data class ControllerConnectionUiState(
    val id: String?,
    val network: String?,
    val processName: String?,
    val sourceAddress: String?,
    val destinationAddress: String?,
    val host: String?,
    val chainLabel: String?,
    val rule: String?,
    val uploadBytes: Long,
    val downloadBytes: Long,
    val startTimeLabel: String?,
    val isProxied: Boolean,
)
