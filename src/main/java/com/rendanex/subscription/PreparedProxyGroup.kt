/*
 * Named proxy group of a given type holding concrete proxies.
 */
package com.rendanex.subscription

data class PreparedProxyGroup(val name: String, val type: String, val proxies: List<ConcreteProxy>)
