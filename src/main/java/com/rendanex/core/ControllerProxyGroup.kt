/*
 * Proxy group listing options by name only, with a nullable current selection.
 */
package com.rendanex.core

data class ControllerProxyGroup(
    val name: String,
    val type: String,
    val current: String?,
    val options: List<String>,
)
