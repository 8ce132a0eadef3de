/*
 * One gateway a hub reports in its peer list: its API base, a display name, and whether it serves
 * TLS under the bundled private root instead of a public one.
 */
package com.rendanex.bootstrap

data class GatewayEntry(
    val apiBase: String,
    val name: String,
    val selfSigned: Boolean,
)
