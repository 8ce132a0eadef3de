/*
 * Session connection parameters; all fields default to empty or zero, so isValid gates usability.
 */
package com.rendanex.aiplus

data class AIPlusSession(
    val sessionId: String = "",
    val protocol: String = "hysteria2",
    val server: String = "",
    val port: Int = 0,
    val credential: String = "",
    val sni: String = "",
    val insecure: Boolean = false,
    val up: String = "",
    val down: String = "",
    val assignedIpv6: String = "",
    val ttlSeconds: Int = 0,
    val heartbeatIntervalSeconds: Int = 0,
    val createdAtMs: Long = 0L,
) {
    /**
     * Checks only id, server, credential and positive port; sni, bandwidth and timing fields may
     * stay empty.
     */
    val isValid: Boolean get() {
        return sessionId.isNotBlank() &&
            server.isNotBlank() &&
            port > 0 &&
            credential.isNotBlank()
    }
}
