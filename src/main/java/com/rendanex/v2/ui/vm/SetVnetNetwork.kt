/*
 * Sends a POST to /network with the network id and trimmed CIDR, then toasts either the returned
 * error or an updated message.
 */
package com.rendanex.v2.ui.vm

import com.rendanex.R

internal suspend fun NinjaV2ViewModel.setVnetNetwork(
    intent: SetVnetNetwork,
) {
    val normalizedCidr = intent.cidr.trim()
    val error = mainViewModel.vnetDelegate.manage(
        "POST",
        "/network",
        mapOf(
            "network_id" to intent.networkId,
            "cidr" to normalizedCidr,
        ),
    )
    // A non-null result is the error text to show.
    if (error != null) {
        mainViewModel.showToast(error)
    } else {
        mainViewModel.showToast(mainViewModel.string(R.string.v2_vnet_toast_updated))
    }
}

/*
 * A V2Action giving the network with this id a CIDR string.
 */
data class SetVnetNetwork(val networkId: String, val cidr: String) : V2Action
