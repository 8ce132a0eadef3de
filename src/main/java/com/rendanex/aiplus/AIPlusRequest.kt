/*
 * Carries a request's settings and credentials and judges, via isUsable, whether they suffice;
 * defaults are false, zero or empty, so a default instance is never usable.
 */
package com.rendanex.aiplus

import userclass.UserClassPolicy

data class AIPlusRequest(
    val enabled: Boolean = false,
    val merchantEnabled: Boolean = false,
    val controlUrl: String = "",
    val minProto: Int = 0,
    val minClass: Int = 0,
    val userClass: Int = 0,
    val merchantId: String = "",
    val accessToken: String = "",
    val deviceId: String = "",
    val dialupFilterExpr: String = "",
    val updatedAtMs: Long = 0L
) {
    /**
     * Short-circuits, so UserClassPolicy runs only after every other check passes; minProto 1
     * passes, 2 fails.
     */
    val isUsable: Boolean get() =
        enabled &&
            merchantEnabled &&
            controlUrl.isNotBlank() &&
            merchantId.isNotBlank() &&
            accessToken.isNotBlank() &&
            // requests needing a protocol version above 1 are not supported
            1 >= minProto &&
            UserClassPolicy.isAllowed(minClass, userClass)
}
