/*
 * Holds an optional proxy delay in milliseconds plus a failure flag.
 */
package com.rendanex.v2.ui.screen

data class ProxyDelaySnapshot(
    val delayMs: Int?,
    val hasDelayFailure: Boolean
)
