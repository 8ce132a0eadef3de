/*
 * A V2Action naming the target device to remove from the given network.
 */
package com.rendanex.v2.ui.vm

data class RemoveVnetDevice(val networkId: String, val targetDevice: String) : V2Action
