/*
 * A proxy group's name, type and option names, with no current selection.
 */
package com.rendanex.app

data class PreparedProxyGroupUiState(
    val name: String,
    val type: String,
    val options: List<String>,
)
