/*
 * Holds a named dialup filter expression; both fields default to empty.
 */
package com.rendanex.aiplus

data class AIPlusDialupFilter(
    val name: String = "",
    val filter: String = "",
)
