/*
 * One proxy group for display, with its name, type, option names and a current choice that may be
 * null.
 */
package com.rendanex.app

data class ControllerProxyGroupUiState(
    val name: String,
    val type: String,
    val current: String?,
    val options: List<ControllerProxyOptionUiState>,
)
