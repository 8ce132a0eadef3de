/*
 * Bundles one log record: a String key, a Long timestamp, its LogLevel and the message text.
 */
package com.rendanex.v2.ui.screen

data class ClashLogEntry(
    val key: String,
    val timestampMs: Long,
    val level: LogLevel,
    val message: String
)
