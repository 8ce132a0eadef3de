/*
 * Caches a network CIDR list with its update time in milliseconds, and recomputes effective on
 * every read.
 */
package com.rendanex.vnet

data class VnetNetworksCache(
    val cidrs: List<String> = emptyList(),
    val updatedAtMs: Long = 0,
) {
    /** Falls back to the built-in CIDR (10.250.0.0/16) when no CIDRs are cached. */
    val effective: List<String> get() = cidrs.ifEmpty { listOf("10.250.0.0/16") }
}
