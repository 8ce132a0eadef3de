/*
 * Reads the proxy list out of Clash-style YAML with SnakeYAML's SafeConstructor. parseProxies
 * keeps concrete servers, dropping built-in names and group types and removing duplicate names.
 * findFirstMatch picks a proxy from that list, and isPlaceholderSubscription recognizes a dummy
 * single-proxy config. Any parse error becomes an empty list or false.
 */
package com.rendanex.subscription

import util.TextUtils

import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor

import java.util.Locale

object SubscriptionParser {

    // Proxy types that denote groups rather than concrete servers
    val groupTypes = setOf(
        "select", "selector", "url-test", "urltest", "fallback",
        "load-balance", "loadbalance", "relay"
    )

    /**
     * The same set as groupTypes but without relay.
     */
    val nonRelayGroupTypes = setOf(
        "select", "selector", "url-test", "urltest", "fallback",
        "load-balance", "loadbalance"
    )

    private val selectGroupTypes = setOf("select", "selector")

    /**
     * A new Yaml is built per parse because SnakeYAML's Yaml instances are not thread-safe.
     */
    private fun newYaml(): Yaml = Yaml(SafeConstructor(LoaderOptions()))

    fun isPlaceholderSubscription(yamlText: String): Boolean {
        val text = TextUtils.stripBom(yamlText)
        return runCatching {
            val root = newYaml().load<Any>(text)
            if (root !is Map<*, *>) return false
            val proxies = root["proxies"] as? List<*> ?: return false
            // Only a proxies list with exactly one entry can count as a placeholder.
            val first = if (proxies.size == 1) proxies[0] else null
            val proxy = first as? Map<*, *> ?: return false

            val server = proxy["server"]?.toString()?.trim()
            val port = proxy["port"]?.parsePort()
            if (server == "127.0.0.1" && port == 1) return true

            val name = proxy["name"]?.toString().orEmpty()
            return name.contains("No Subscription") || name.contains("无订阅")
        }.getOrDefault(false)
    }

    fun parseProxies(yamlText: String): List<ConcreteProxy> {
        val text = TextUtils.stripBom(yamlText)
        return runCatching {
            val root = newYaml().load<Any>(text) as? Map<*, *> ?: return emptyList()
            val proxies = root["proxies"] as? List<*> ?: return emptyList()
            // Entries that are not maps are skipped, and distinctBy keeps the first proxy of each
            // name.
            proxies.mapNotNull { item ->
                val proxy = item as? Map<*, *> ?: return@mapNotNull null
                val name = proxy["name"]?.toString()?.trim().orEmpty()
                if (name.isBlank() || name.equals("DIRECT", true) || name.equals("REJECT", true) ||
                    name.equals("PASS", true) || name.equals("COMPATIBLE", true)
                ) {
                    return@mapNotNull null
                }
                val type = proxy["type"]?.toString()?.trim()?.lowercase(Locale.ROOT).orEmpty()
                if (type in groupTypes) return@mapNotNull null

                val server = proxy["server"]?.toString()?.trim().takeIf { it?.isNotBlank() == true }
                val port = proxy["port"]?.parsePort()
                ConcreteProxy(name, server, port)
            }.distinctBy { it.name }
        }.getOrDefault(emptyList())
    }

    /**
     * Numbers are truncated, so 443.9 gives 443, and strings are trimmed, so "8080 " gives 8080.
     * Anything outside 1..65535, such as 70000, gives null.
     */
    fun Any.parsePort(): Int? {
        return when (this) {
            is Number -> toInt()
            is String -> trim().toIntOrNull()
            else -> toString().trim().toIntOrNull()
        }.takeIf { it != null && it in 1..65535 }
    }

    fun findFirstMatch(yamlText: String, patterns: List<String>): String? {
        val names = parseProxies(yamlText).map { it.name }
        if (names.isEmpty()) return null
        // Pattern order sets the priority, so the first pattern that equals a proxy name wins.
        // Otherwise the first proxy in file order is returned.
        return patterns.firstOrNull { it in names } ?: names.first()
    }
}
