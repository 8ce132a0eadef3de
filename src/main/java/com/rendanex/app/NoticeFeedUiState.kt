/*
 * Notices loaded so far and the API base they came from.
 */
package com.rendanex.app

data class NoticeFeedUiState(
    val isLoaded: Boolean,
    val items: List<NoticeItemUiState>,
    val sourceApiBase: String?,
)
