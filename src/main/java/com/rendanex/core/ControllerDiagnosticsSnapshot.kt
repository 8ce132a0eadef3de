package com.rendanex.core

data class ControllerDiagnosticsSnapshot(
    val uploadKbps: Double?,
    val downloadKbps: Double?,
    val memoryKb: Long?,
    val connectionCount: Int?,
    val uploadTotalBytes: Long?,
    val downloadTotalBytes: Long?,
    val connectionLogs: List<ConnectionLog>
)
