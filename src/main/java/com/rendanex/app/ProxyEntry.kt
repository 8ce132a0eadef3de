/*
 * A subscription node's catalog entry (name, server, port) as the TCP delay sweeps read it.
 */
package com.rendanex.app

typealias ProxyEntry = SubscriptionProxyUiState
