/*
 * The reserved ranges and DoH servers that ProxyConfigRewriter reads; the lists themselves are
 * ProfilePreResolver's.
 */
package com.rendanex.subscription

object ProxyNameFilter {
    @JvmField
    val privateCidrs: List<String> = ProfilePreResolver.privateCidrs

    @JvmField
    val dohServers: List<String> = ProfilePreResolver.dohServers
}
