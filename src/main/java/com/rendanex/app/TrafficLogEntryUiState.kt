/*
 * One traffic log row: its node, bytes sent and received, and log time in seconds.
 */
package com.rendanex.app

internal data class TrafficLogEntryUiState(
    val nodeId: Int?,
    val nodeName: String?,
    val uploadBytes: Long,
    val downloadBytes: Long,
    val loggedAtSeconds: Long?,
)
