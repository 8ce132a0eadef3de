/*
 * Describes one virtual network entry. JsonName maps its two snake_case keys, and absent fields
 * default to empty text or zero.
 */
package com.rendanex.vnet

import serialization.JsonName

data class VnetNetwork(
    @JsonName("network_id") val networkId: String = "",
    val cidr: String = "",
    val vip: String = "",
    val role: String = "",
    @JsonName("expires_at") val expiresAt: Long = 0,
    val name: String = "",
)
