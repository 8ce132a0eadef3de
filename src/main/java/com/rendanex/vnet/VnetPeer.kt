/*
 * Describes one peer of a virtual network. device_id and last_seen come from snake_case keys, and
 * absent fields default to empty, false or zero.
 */
package com.rendanex.vnet

import serialization.JsonName

data class VnetPeer(
    val vip: String = "",
    @JsonName("device_id") val deviceId: String = "",
    val name: String = "",
    val platform: String = "",
    val role: String = "",
    val online: Boolean = false,
    @JsonName("last_seen") val lastSeen: Long = 0,
    val self: Boolean = false,
)
