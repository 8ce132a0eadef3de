/*
 * The keep-alive guide as the compiled-form screens call it: the overlay page and the guide with
 * the page's padding, a status row with its colour as a packed long, and the guide's section
 * spacing in dp.
 */
package com.rendanex.v2.ui.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.m1_2
import androidx.compose.runtime.k_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.rendanex.app.MainUiState

object KeepAliveGuideScreen {
    /** [sectionSpacing] of the guide, in dp. */
    @JvmField
    val sectionSpacing: Float = com.rendanex.v2.ui.screen.sectionSpacing.value

    /** The keep-alive guide overlay's body. */
    @JvmStatic
    fun KeepAliveGuidePage(appState: MainUiState, padding: m1_2, composer: k_2, changed: Int) =
        KeepAliveGuide(appState, padding, composer, changed)

    @JvmStatic
    fun KeepAliveGuide(appState: MainUiState, padding: m1_2, composer: k_2, changed: Int) =
        com.rendanex.v2.ui.screen.KeepAliveGuide(appState, padding as? PaddingValues ?: PaddingValues(0.dp))

    /** A status row: [label] over [description], with [status] in a badge of [tint]. */
    @JvmStatic
    fun InfoRow(changed: Int, tint: Long, composer: k_2, label: String, description: String, status: String) =
        StatusItem(label, description, status, Color(tint))
}
