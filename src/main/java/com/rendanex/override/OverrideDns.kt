/*
 * Holds DNS override settings as an immutable value; every field defaults to disabled, an empty
 * string or an empty list.
 */
package com.rendanex.override

data class OverrideDns(
    val enable: Boolean = false,
    val enhancedMode: String = "",
    val fakeIpRange: String = "",
    val nameserver: List<String> = emptyList(),
    val fallback: List<String> = emptyList(),
    val defaultNameserver: List<String> = emptyList(),
    val fakeIpFilter: List<String> = emptyList()
)
