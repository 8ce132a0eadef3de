/*
 * Loaded traffic log rows, their sinceEpochSeconds start, and their API base.
 */
package com.rendanex.app

data class TrafficLogFeedUiState(
    val isLoaded: Boolean,
    val sinceEpochSeconds: Long?,
    val items: List<TrafficLogEntryUiState>,
    val sourceApiBase: String?,
)
