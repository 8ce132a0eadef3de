/*
 * One proxy's delay in milliseconds plus a message; toString labels it Success.
 */
package com.rendanex.core

data class ProxyDelaySuccess(
    val proxyName: String,
    val delayMs: Int,
    val message: String
) : SealedStateMarker {
    override fun toString(): String =
        "Success(proxyName=$proxyName, delayMs=$delayMs, message=$message)"
}
