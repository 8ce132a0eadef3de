/*
 * A V2Action giving the network with this id a CIDR string.
 */
package com.rendanex.v2.ui.vm

data class SetVnetNetwork(val networkId: String, val cidr: String) : V2Action
