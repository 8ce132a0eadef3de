/*
 * Hides host names in log text before the diagnostics page shows or exports it: a node's server
 * name becomes its first letters, "***." and its top-level label ("hk1.nodes.example" gives
 * "hk***.example"). Hosts under unmaskedDomains, the public probe and download hosts the app
 * itself reaches, stay as written; the masking of one match is ActionDispatcher's variant 1.
 */
package com.rendanex.security

import com.rendanex.panel.ActionDispatcher

object DomainMasker {
    /** Domains whose hosts (and subdomains) are left readable; compared in lower case. */
    @JvmField
    val unmaskedDomains: List<String> = listOf(
        "gstatic.com",
        "cloudflare.com",
        "github.com",
        "jsdelivr.net",
        "crisp.chat",
    )

    /** Dotted names whose last label is alphabetic, so IP addresses and version numbers stay. */
    private val hostPattern = Regex("\\b(?:[A-Za-z0-9](?:[A-Za-z0-9-]{0,61}[A-Za-z0-9])?\\.)+[A-Za-z]{2,63}\\b")

    @JvmStatic
    fun redactDomains(text: String): String {
        val mask = ActionDispatcher(1)
        return hostPattern.replace(text) { match -> mask.invoke(match) as String }
    }
}
