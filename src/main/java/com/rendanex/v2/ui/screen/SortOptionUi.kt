/*
 * Pairs a proxy sort mode with its shown title and icon.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.ui.graphics.vector.ImageVector

internal data class SortOptionUi(
    @JvmField val mode: ProxySortMode,
    val title: String,
    val icon: ImageVector
)
