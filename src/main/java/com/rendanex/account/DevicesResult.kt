/*
 * What loading the account's devices gives: the devices with the limit details, a session the hub
 * no longer accepts, or a NetworkFailure with its message.
 */
package com.rendanex.account

sealed interface DevicesResult

data class DevicesLoaded(val info: ActiveDevicesInfo) : DevicesResult {
    /** The devices themselves, as the account screen lists them. */
    val devices: List<ActiveDevice> get() = info.items
}

data class DeviceAuthRequired(val message: String) : DevicesResult

/** The name the device loader gives the auth case. */
typealias DevicesAuthFailure = DeviceAuthRequired
