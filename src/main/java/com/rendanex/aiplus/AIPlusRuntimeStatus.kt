/*
 * Immutable snapshot of session activity, assigned IPv6, protocol and error, defaulting to
 * inactive.
 */
package com.rendanex.aiplus

data class AIPlusRuntimeStatus(
    val sessionActive: Boolean = false,
    val assignedIpv6: String? = null,
    val protocol: String? = null,
    val errorMessage: String? = null,
)
