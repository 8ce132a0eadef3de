/*
 * The catalog of reserved address ranges, as CIDR strings, that the core bridge parses into
 * blocked ranges: the same list that pre-resolution never accepts as a proxy target.
 */
package com.rendanex.subscription

object SubscriptionCatalog {
    @JvmField
    val rawEntries: List<String> = ProfilePreResolver.privateCidrs
}
