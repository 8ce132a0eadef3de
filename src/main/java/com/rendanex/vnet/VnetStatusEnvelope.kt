/*
 * Wraps client statuses, with an empty list when none are present.
 */
package com.rendanex.vnet

data class VnetStatusEnvelope(
    val clients: List<VnetClientStatus> = emptyList()
)
