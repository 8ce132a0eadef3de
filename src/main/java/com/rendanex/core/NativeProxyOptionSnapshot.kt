/*
 * Immutable description of one proxy option, with a nullable delay in milliseconds.
 */
package com.rendanex.core

data class NativeProxyOptionSnapshot(
    val name: String,
    val title: String,
    val subtitle: String,
    val type: String,
    val delayMs: Int?,
)
