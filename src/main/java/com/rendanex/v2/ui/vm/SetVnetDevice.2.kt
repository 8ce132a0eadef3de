/*
 * A V2Action for a device in a network; name and vip may be null.
 */
package com.rendanex.v2.ui.vm

data class SetVnetDevice(val networkId: String, val targetDevice: String, val name: String?, val vip: String?) : V2Action
