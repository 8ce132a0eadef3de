/*
 * Chosen API base with its measured ping and how many hubs answered.
 */
package com.rendanex.app

data class HubSelectionResult(
    val apiBase: String,
    val pingMs: Long,
    val reachableCount: Int,
)
