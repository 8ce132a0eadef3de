/*
 * Immutable value pairing a log payload string with its millisecond timestamp.
 */
package com.rendanex.core

data class NativeCoreLogEntry(
    val timestampMs: Long,
    val payload: String,
)
