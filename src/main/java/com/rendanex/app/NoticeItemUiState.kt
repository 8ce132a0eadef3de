/*
 * One notice with its id, title, HTML content, preview text and time fields.
 */
package com.rendanex.app

data class NoticeItemUiState(
    val id: Int,
    val title: String?,
    val safeHtmlContent: String,
    val previewText: String,
    val publishedAtText: String?,
    val createdAtSeconds: Long?,
)
