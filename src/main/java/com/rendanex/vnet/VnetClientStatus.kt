/*
 * Holds the reported connection state. Derived getters turn the nullable networks and peers into
 * non-null values, and the chosen home network is the key for the peer lookup.
 */
package com.rendanex.vnet

import p8.b_2

/**
 * 客户端连接状态。
 */
data class VnetClientStatus(
    val state: String = "",
    val relay: String = "",
    @b_2("device_id") val deviceId: String = "",
    @b_2("session_id") val sessionId: String = "",
    val networks: List<VnetNetwork>? = emptyList(),
    val peers: Map<String, List<VnetPeer>>? = emptyMap(),
    @b_2("last_error") val lastError: String = "",
    @b_2("reject_reason") val rejectReason: String = "",
    @b_2("rtt_ms") val rttMs: Long = 0,
    @b_2("connected_at") val connectedAt: Long = 0,
) {
    val networkList: List<VnetNetwork> get() = networks ?: emptyList()
    /** 首个 owner 网络优先,退到首个网络 */
    val home: VnetNetwork? get() = networkList.firstOrNull { it.role == "owner" } ?: networkList.firstOrNull()
    /**
     * Empty when there is no home network, no peers map, or no entry for its networkId.
     */
    val homePeers: List<VnetPeer> get() = home?.let { peers?.get(it.networkId) } ?: emptyList()
}
