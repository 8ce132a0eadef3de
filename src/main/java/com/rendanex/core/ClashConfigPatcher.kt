/*
 * Patches a parsed Clash-style config, held as a mutable String-keyed root map, in place, by
 * replacing or removing top-level entries. Any nested map it edits is first copied into a
 * String-keyed LinkedHashMap, which keeps key order, and the copy is written back over the
 * original entry. DNS, LAN-exposure keys, provider file paths and proxy groups are each handled by
 * a separate public function. These functions share only the constant lists below, and each
 * touches different root keys.
 */
package com.rendanex.core

import java.io.File

object ClashConfigPatcher {
    /**
     * Used as both default-nameserver and nameserver in the generated DNS block.
     */
    private val defaultNameservers = listOf(
        "223.5.5.5",
        "119.29.29.29",
        "8.8.4.4",
        "1.0.0.1"
    )

    /**
     * Listener keys that applyLanSafeDefaults removes, so none of these ports come from the
     * imported config.
     */
    private val proxyPortKeys = listOf(
        "port",
        "socks-port",
        "mixed-port",
        "redir-port",
        "tproxy-port"
    )

    /**
     * Group types, compared after lowercasing, that are made lazy and given an interval of at
     * least 3600.
     */
    private val urlTestGroupTypes = setOf("url-test", "fallback")

    /**
     * Written as fake-ip-filter only in the default DNS block; an enabled user DNS block keeps its
     * own filter.
     */
    private val fakeIpFilter: List<String> = listOf(
        "+.stun.*.*",
        "+.stun.*.*.*",
        "+.stun.*.*.*.*",
        "+.stun.*.*.*.*.*",
        "lens.l.google.com",
        "*.n.n.srv.nintendo.net",
        "+.stun.playstation.net",
        "xbox.*.*.microsoft.com",
        "*.*.xboxlive.com",
        "*.msftncsi.com",
        "*.msftconnecttest.com",
        "*.mcdn.bilivideo.cn",
        "WORKGROUP"
    )

    fun patchDns(root: MutableMap<String, Any?>, appendSystemDns: Boolean) {
        val dns = root["dns"]?.asMap()?.toStringKeyMap()
        val dnsEnabled = when (val value = dns?.get("enable")) {
            is Boolean -> value
            is String -> value.equals("true", ignoreCase = true)
            else -> null
        }

        val normalizedDns = if (dns != null && dnsEnabled == true) {
            dns
        } else {
            linkedMapOf<String, Any?>(
                "enable" to true,
                "use-hosts" to true,
                "default-nameserver" to defaultNameservers,
                "nameserver" to defaultNameservers,
                "enhanced-mode" to "fake-ip",
                "fake-ip-range" to "28.0.0.0/8",
                "fake-ip-filter" to fakeIpFilter
            )
        }

        // Other clash-for-android settings are kept; the map is created if it is absent or not a
        // map.
        val clashForAndroid = root["clash-for-android"]?.asMap()?.toStringKeyMap()
            ?: linkedMapOf()
        clashForAndroid["append-system-dns"] = appendSystemDns
        root["clash-for-android"] = clashForAndroid

        if (appendSystemDns) {
            val nameservers = normalizedDns["nameserver"]
                .asStringList()
            normalizedDns["nameserver"] = nameservers.withSystemDnsTag()
        }

        root["dns"] = normalizedDns
    }

    /**
     * Keys are removed, not blanked, and allow-lan is set to false even if it was absent.
     */
    fun applyLanSafeDefaults(root: MutableMap<String, Any?>) {
        root.remove("interface-name")
        root.remove("external-ui")
        root.remove("external-controller")
        root.remove("secret")
        root["allow-lan"] = false
        proxyPortKeys.forEach(root::remove)
    }

    /**
     * Each provider map with a non-blank path is moved under importedFilesDir/providers. For
     * example, ".\rules\..\ads.yaml" becomes providers/rules/ads.yaml because ".." is dropped, not
     * resolved. Non-map providers, and providers without a path, pass through unchanged.
     */
    fun rewriteProviderPaths(root: MutableMap<String, Any?>, importedFilesDir: File) {
        listOf("proxy-providers", "rule-providers").forEach { key ->
            val providers = root[key]?.asMap()?.toStringKeyMap() ?: return@forEach
            // associate rebuilds the providers in their original order, and the result always
            // replaces root[key].
            providers.entries.associate { (providerName, value) ->
                val provider = value.asMap()?.toStringKeyMap()
                if (provider == null) {
                    providerName to value
                } else {
                    val originalPath = provider["path"] as? String
                    if (!originalPath.isNullOrBlank()) {
                        // Empty segments are filtered later, so "/a/b" loses its leading slash and
                        // becomes a/b.
                        var relativePath = originalPath.replace('\\', '/').trim()
                        while (relativePath.startsWith("./")) {
                            relativePath = relativePath.removePrefix("./")
                        }
                        // A path made only of dropped segments, such as "..", falls back to
                        // provider.yaml.
                        provider["path"] = File(
                            File(importedFilesDir, "providers"),
                            relativePath
                                .split('/')
                                .filter { it.isNotEmpty() && it != "." && it != ".." }
                                .joinToString("/")
                                .ifBlank { "provider.yaml" }
                        ).invariantSeparatorsPath
                    }
                    providerName to provider
                }
            }.also { updatedProviders ->
                root[key] = updatedProviders
            }
        }
    }

    /**
     * A non-empty proxy-groups list is patched and the function returns. Only a missing, non-list
     * or empty value leads to a generated GLOBAL group.
     */
    fun patchProxyGroups(root: MutableMap<String, Any?>) {
        val proxyGroups = root["proxy-groups"] as? List<*>
        if (!proxyGroups.isNullOrEmpty()) {
            root["proxy-groups"] = proxyGroups.map { group ->
                val map = group.asMap()?.toStringKeyMap() ?: return@map group
                val groupType = map["type"]?.toString()?.lowercase().orEmpty()
                if (groupType in urlTestGroupTypes) {
                    map["lazy"] = true
                    val interval = map["interval"].asPositiveLong()
                    // asPositiveLong also returns zero and negatives. Those values, along with
                    // missing, unparsable and sub-hour values, become 3600: 300 becomes 3600,
                    // while "7200" stays a string.
                    if (interval == null || interval < 3600) {
                        map["interval"] = 3600
                    }
                }
                map
            }
            return
        }

        // Names are trimmed, blank or missing names are skipped, and duplicates are removed,
        // keeping the first one.
        val proxyNames = (root["proxies"] as? List<*>)?.mapNotNull { proxy ->
            proxy.asMap()
                ?.get("name")
                ?.toString()
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
        }?.distinct().orEmpty()

        if (proxyNames.isEmpty()) {
            return
        }

        // DIRECT is appended after the proxies, e.g. [a, b] gives [a, b, DIRECT].
        root["proxy-groups"] = listOf(
            mapOf(
                "name" to "GLOBAL",
                "type" to "select",
                "proxies" to proxyNames + "DIRECT"
            )
        )

        // Existing non-empty rules are left untouched, even if none of them reference GLOBAL.
        val hasRules = (root["rules"] as? List<*>)?.isNotEmpty() == true
        if (!hasRules) {
            root["rules"] = listOf("MATCH,GLOBAL")
        }
    }

    private fun Any?.asMap(): Map<*, *>? = this as? Map<*, *>

    /** A String-keyed copy of a loaded YAML map, for the runtime builder to patch. */
    fun copyToStringKeyMap(map: Map<*, *>): LinkedHashMap<String, Any?> = map.toStringKeyMap()

    /**
     * A null key becomes "" and other keys use toString, so keys with equal text keep the later
     * value.
     */
    private fun Map<*, *>.toStringKeyMap(): LinkedHashMap<String, Any?> {
        return entries.associateTo(LinkedHashMap(size)) { (key, value) ->
            (key?.toString() ?: "") to value
        }
    }

    /**
     * Non-list input gives an empty list, and null or blank items are dropped.
     */
    private fun Any?.asStringList(): List<String> {
        return (this as? List<*>)
            ?.mapNotNull { it?.toString()?.trim() }
            ?.filter { it.isNotEmpty() }
            .orEmpty()
    }

    private fun List<String>.withSystemDnsTag(): List<String> {
        return if (any { it.startsWith("dhcp://system") }) {
            this
        } else {
            this + "dhcp://system"
        }
    }

    /**
     * Strings such as "1h" give null, and fractional numbers are truncated by toLong.
     */
    private fun Any?.asPositiveLong(): Long? {
        return when (this) {
            is Number -> toLong()
            is String -> toLongOrNull()
            else -> null
        }
    }
}
