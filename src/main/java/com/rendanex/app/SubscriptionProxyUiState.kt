/*
 * Holds a proxy's name with an optional server address and port.
 */
package com.rendanex.app

data class SubscriptionProxyUiState(
    val name: String,
    val server: String?,
    val port: Int?,
)
