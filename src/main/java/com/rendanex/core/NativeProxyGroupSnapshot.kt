/*
 * Immutable proxy group view: name, type, nullable current selection, detailed option snapshots.
 */
package com.rendanex.core

data class NativeProxyGroupSnapshot(
    val name: String,
    val type: String,
    val current: String?,
    val options: List<NativeProxyOptionSnapshot>,
)
