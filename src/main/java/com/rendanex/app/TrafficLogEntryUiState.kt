/*
 * One traffic log row: its node, bytes sent and received, and log time in seconds.
 */
package com.rendanex.app

data class TrafficLogEntryUiState(
    val nodeId: Int?,
    val nodeName: String?,
    val uploadBytes: Long,
    val downloadBytes: Long,
    val loggedAtSeconds: Long?,
)
