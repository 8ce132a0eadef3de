/*
 * Holds the persisted vnet request: on/off switches, relays, identity and token strings, port
 * allowances, forwards and a save timestamp. Every field has a default, so a blank request is
 * valid but never usable.
 */
package com.rendanex.vnet

data class VnetRequest(
    val enabled: Boolean = false,
    val merchantEnabled: Boolean = false,
    val relays: List<VnetRelay> = emptyList(),
    val dialupFilter: String = "",
    val minProto: Int = 0,
    val minClass: Int = 0,
    val userClass: Int = 0,
    val merchantId: String = "",
    val accessToken: String = "",
    val deviceId: String = "",
    val tokenDeviceId: String = "",
    val deviceName: String = "",
    val allowAllPorts: Boolean = false,
    val allowedPorts: List<Int> = emptyList(),
    val forwards: List<VnetForward> = emptyList(),
    val updatedAtMs: Long = 0L
) {
    /**
     * This is the first relay with a non-blank addr, or null when every addr is blank.
     */
    val relay: VnetRelay?
        get() = relays.firstOrNull { it.addr.isNotBlank() }

    /**
     * Unlike relay, any non-empty relays list passes here, even if every addr is blank. minProto
     * must be at most 1, so a value of 2 fails.
     */
    val isUsable: Boolean get() {
        return enabled &&
            merchantEnabled &&
            relays.isNotEmpty() &&
            merchantId.isNotBlank() &&
            accessToken.isNotBlank() &&
            deviceId.isNotBlank() &&
            minProto <= 1 &&
            VnetModelsKt.vnetClassSufficient(minClass, userClass)
    }
}
