/*
 * Removes a device from a network by POSTing the network id and target device to /members/remove,
 * then toasts the error or a removed message.
 */
package com.rendanex.v2.ui.vm

import com.rendanex.R

internal suspend fun NinjaV2ViewModel.removeVnetDevice(
    intent: RemoveVnetDevice,
) {
    val error = mainViewModel.vnetDelegate.manage(
        "POST",
        "/members/remove",
        mapOf(
            "network_id" to intent.networkId,
            "target_device" to intent.targetDevice,
        ),
    )
    // A null result from manage means the removal succeeded.
    if (error != null) {
        mainViewModel.showToast(error)
    } else {
        mainViewModel.showToast(mainViewModel.string(R.string.v2_vnet_toast_removed))
    }
}

/*
 * A V2Action naming the target device to remove from the given network.
 */
data class RemoveVnetDevice(val networkId: String, val targetDevice: String) : V2Action
