/*
 * Immutable controller readings (rates, memory, connection count, byte totals, logs), each exposed
 * to Java as a plain field.
 */
package com.rendanex.core

data class ControllerDiagnosticsSnapshot(
    @JvmField val uploadKbps: Double?,
    @JvmField val downloadKbps: Double?,
    @JvmField val memoryKb: Long?,
    @JvmField val connectionCount: Int?,
    @JvmField val uploadTotalBytes: Long?,
    @JvmField val downloadTotalBytes: Long?,
    @JvmField val connectionLogs: List<ControllerConnectionSnapshot>
)
