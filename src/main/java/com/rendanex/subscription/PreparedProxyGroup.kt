/*
 * Named proxy group of a given type with the names of its member proxies and groups.
 */
package com.rendanex.subscription

data class PreparedProxyGroup(val name: String, val type: String, val proxies: List<String>)
