/*
 * Rewrites a subscription's YAML by loading it into a mutable root map, upserting the VNET Dialup
 * group and the VNET proxy, prepending IP-CIDR rules for the cached networks, patching include-all
 * groups and forcing rule mode, then dumping it back. Every helper edits the same root map and
 * replaces whole lists in it, so the steps run in order on shared state. An unusable request, a
 * non-map document or any exception returns the input unchanged.
 */
package com.rendanex.vnet

import org.yaml.snakeyaml.DumperOptions
import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor
import org.yaml.snakeyaml.representer.Representer

/**
 * 改写订阅原文(YAML):
 *  1. 新增 VNET Dialup 负载均衡组(include-all-proxies + 区域 filter);
 *  2. 新增 vnet 出口(dialer-proxy: VNET Dialup);
 *  3. 前置 VNET 网段的 IP-CIDR 规则,并把 VNET 出口与 Dialup 组从 include-all 的组中排除。
 *
 * 失败一律回落原文。
 */
object VnetConfigApplier {

    /** include-all 的代理组需排除的 VNET 出口与 Dialup 组 */
    private const val EXCLUDE_FROM_POOLS = "^(VNET|VNET Dialup)$"

    /** 注入 VNET 配置并返回新的 YAML;请求不可用或出错时返回原文 */
    fun apply(rawYaml: String, req: VnetRequest, cache: VnetNetworksCache): String {
        if (!req.isUsable) return rawYaml
        // Without a relay there is no server address for the proxy, so the input is returned as
        // is.
        val relay = req.relay ?: return rawYaml
        return runCatching {
            val yaml = newYaml()
            @Suppress("UNCHECKED_CAST")
            val loaded = yaml.load<Any?>(rawYaml) as? Map<String, Any?> ?: return rawYaml
            // Copied so keys can be replaced while keeping their loaded order.
            val root = LinkedHashMap(loaded)

            // 1. Dialup 组:从全部节点中按区域 filter 选取,缺省为香港|HK
            val filter = req.dialupFilter.trim().ifBlank { "香港|HK" }
            upsertGroup(root, mapOf(
                "name" to "VNET Dialup",
                "type" to "load-balance",
                "strategy" to "round-robin",
                "url" to "http://www.gstatic.com/generate_204",
                "interval" to 300,
                "include-all-proxies" to true,
                "filter" to filter,
                // 排除名称以 VNET 或 AI Plus 开头的节点,避免自环
                "exclude-filter" to "^(VNET|AI Plus)",
            ))

            // 2. vnet 出口,经 VNET Dialup 拨号
            val vnetProxy = linkedMapOf<String, Any?>(
                "name" to "VNET",
                "type" to "vnet",
                "server" to relay.addr,
                "device-id" to req.deviceId,
                "platform" to "android",
                "udp" to true,
                "dialer-proxy" to "VNET Dialup",
            )
            if (relay.pin.isNotBlank()) vnetProxy["pin"] = relay.pin
            if (req.deviceName.isNotBlank()) vnetProxy["device-name"] = req.deviceName
            if (req.allowAllPorts) vnetProxy["allow-all-ports"] = true
            // Out-of-range ports such as 0 or 70000 are dropped, and if none remain the key is
            // left out.
            val cleanPorts = req.allowedPorts.filter { it in 1..65535 }
            if (cleanPorts.isNotEmpty()) vnetProxy["allow-ports"] = cleanPorts
            // 端口转发:只保留端口合法且 target 非空的条目
            val cleanFwd = req.forwards.filter { it.port in 1..65535 && it.target.isNotBlank() }
            if (cleanFwd.isNotEmpty()) {
                vnetProxy["forwards"] = cleanFwd.map {
                    linkedMapOf<String, Any?>("proto" to it.proto, "port" to it.port, "target" to it.target.trim())
                }
            }
            upsertProxy(root, vnetProxy)

            // 3. VNET 网段直达 VNET 出口
            prependRules(root, cache.effective.map { "IP-CIDR,$it,VNET,no-resolve" })
            // Runs after upsertGroup, so the new Dialup group is already in the list and is
            // skipped by name.
            excludeFromPools(root)
            root["mode"] = "rule"
            yaml.dump(root)
        }.getOrElse { rawYaml }
    }

    /** True when value is one of the given names (a String in values). */
    @JvmStatic
    fun containsString(values: Set<*>, value: Any?): Boolean = value is String && value in values

    /** True for a proxy entry (a map) named key, the entries upsertProxy replaces. */
    fun matchesProxyName(key: Any?, entry: Any?): Boolean = entry is Map<*, *> && entry["name"] == key

    /** True for a proxy-group entry (a map) named key, the entries upsertGroup replaces. */
    fun matchesGroupName(key: Any?, entry: Any?): Boolean = entry is Map<*, *> && entry["name"] == key

    /** 同名组先删除再追加 */
    private fun upsertGroup(root: LinkedHashMap<String, Any?>, group: Map<String, Any?>) {
        val key = group["name"]
        // Copies the loaded list before editing, and removing every same-named map collapses
        // duplicates into one entry at the end.
        val groups = (root["proxy-groups"] as? List<Any?>)?.let { ArrayList(it) } ?: ArrayList()
        groups.removeAll { it is Map<*, *> && it["name"] == key }
        groups.add(group)
        root["proxy-groups"] = groups
    }

    private fun upsertProxy(root: LinkedHashMap<String, Any?>, proxy: Map<String, Any?>) {
        val key = proxy["name"]
        val list = (root["proxies"] as? List<Any?>)?.let { ArrayList(it) } ?: ArrayList()
        list.removeAll { it is Map<*, *> && it["name"] == key }
        list.add(proxy)
        root["proxies"] = list
    }

    /** 前置到 rules 最前,并移除已有的同文规则 */
    private fun prependRules(root: LinkedHashMap<String, Any?>, rules: List<String>) {
        val exist = ((root["rules"] as? List<Any?>) ?: emptyList<Any?>()).toMutableList()
        val ruleSet = rules.toSet()
        // Removes existing copies so a rule never appears twice. For rules [A] and existing [B,
        // A], the result is [A, B].
        exist.removeAll { it is String && it in ruleSet }
        root["rules"] = rules + exist
    }

    private fun excludeFromPools(root: LinkedHashMap<String, Any?>) {
        // Does nothing when there is no proxy-groups list.
        val groups = ArrayList((root["proxy-groups"] as? List<Any?>) ?: return)
        for (i in groups.indices) {
            @Suppress("UNCHECKED_CAST")
            val g = groups[i] as? Map<String, Any?> ?: continue
            if (g["name"]?.toString() == "VNET Dialup") continue
            if (g["include-all"] != true && g["include-all-proxies"] != true) continue
            val merged = LinkedHashMap(g)
            // For example, an existing filter HK becomes (?:HK)|^(VNET|VNET Dialup)$. A filter
            // that already contains VNET is kept as it is.
            val existing = g["exclude-filter"]?.toString()?.trim().orEmpty()
            // 已有合法正则时与排除项合并,非法正则则直接替换
            merged["exclude-filter"] = if (existing.isEmpty()) EXCLUDE_FROM_POOLS
                else if ("VNET" in existing) existing
                else if (runCatching { Regex(existing) }.isSuccess) "(?:$existing)|$EXCLUDE_FROM_POOLS"
                else EXCLUDE_FROM_POOLS
            groups[i] = merged
        }
        root["proxy-groups"] = groups
    }

    private fun newYaml(): Yaml {
        val loader = LoaderOptions().apply {
            // Duplicate keys are accepted instead of failing the load.
            isAllowDuplicateKeys = true
            // Allows documents up to 32 * 1024 * 1024 code points.
            codePointLimit = 32 * 1024 * 1024
        }
        val dumper = DumperOptions().apply {
            defaultFlowStyle = DumperOptions.FlowStyle.BLOCK
            isPrettyFlow = true
            indent = 2
            // A wide line width keeps long values such as filters from being wrapped.
            width = 4096
        }
        // SafeConstructor builds only plain maps, lists and scalars.
        return Yaml(SafeConstructor(loader), Representer(dumper), dumper, loader)
    }
}
