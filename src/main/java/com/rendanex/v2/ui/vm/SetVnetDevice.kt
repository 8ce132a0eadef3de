/*
 * Updates a device's name and vip within a network through the vnet client, then toasts the error
 * text or an updated message.
 */
package com.rendanex.v2.ui.vm

import com.rendanex.R

internal suspend fun NinjaV2ViewModel.setVnetDevice(
    intent: SetVnetDevice,
) {
    val error = mainViewModel.vnetDelegate.setDevice(
        networkId = intent.networkId,
        targetDevice = intent.targetDevice,
        name      = intent.name,
        vip       = intent.vip,
    )
    if (error != null) mainViewModel.showToast(error)
    else mainViewModel.showToast(mainViewModel.string(R.string.v2_vnet_toast_updated))
}

/*
 * A V2Action for a device in a network; name and vip may be null.
 */
data class SetVnetDevice(val networkId: String, val targetDevice: String, val name: String?, val vip: String?) : V2Action
