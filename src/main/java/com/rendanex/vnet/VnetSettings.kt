/*
 * Holds user-editable vnet options, all off or empty by default.
 */
package com.rendanex.vnet

data class VnetSettings(
    val enabled: Boolean = false,
    val allowAllPorts: Boolean = false,
    val allowedPorts: List<Int> = emptyList(),
    val forwards: List<VnetForward> = emptyList(),
    val deviceName: String = ""
)
