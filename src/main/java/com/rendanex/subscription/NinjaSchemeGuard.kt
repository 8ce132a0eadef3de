/*
 * The check the VPN service runs before a GLOBAL-mode start: a config must name at least one
 * concrete proxy (not a group or a built-in outbound), and the first one stands in for a missing
 * GLOBAL choice. SubscriptionParser does the parsing.
 */
package com.rendanex.subscription

object NinjaSchemeGuard {
    /** The first of [patterns] that names a concrete proxy, else the config's first proxy. */
    fun findFirstConcreteProxy(yamlText: String, patterns: List<String>): String? =
        SubscriptionParser.findFirstMatch(yamlText, patterns)
}
