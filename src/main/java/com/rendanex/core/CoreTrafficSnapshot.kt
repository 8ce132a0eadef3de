/*
 * Immutable current and total traffic counters per direction, each nullable.
 */
package com.rendanex.core

data class CoreTrafficSnapshot(
    val currentUploadBytes: Long?,
    val currentDownloadBytes: Long?,
    val totalUploadBytes: Long?,
    val totalDownloadBytes: Long?
)
