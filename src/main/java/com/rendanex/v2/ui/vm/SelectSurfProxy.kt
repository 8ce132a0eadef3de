/*
 * A V2Action choosing one proxy by name inside the named group.
 */
package com.rendanex.v2.ui.vm

data class SelectSurfProxy(val groupName: String, val proxyName: String) : V2Action
