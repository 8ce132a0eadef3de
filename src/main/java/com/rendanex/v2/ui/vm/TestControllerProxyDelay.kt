/*
 * A V2Action naming one proxy, within its group, whose delay gets tested.
 */
package com.rendanex.v2.ui.vm

data class TestControllerProxyDelay(val groupName: String, val proxyName: String) : V2Action
