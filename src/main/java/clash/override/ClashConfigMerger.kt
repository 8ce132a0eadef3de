/*
 * Parses a Clash YAML config, applies the user's overrides to its map form, and dumps it back to
 * text. applyOverrides is the entry point. It loads the text, copies the top-level map, and then
 * has each apply step modify that same LinkedHashMap in turn: proxy groups, manual nodes, rule
 * providers, rules, extra merge YAML, DNS and sniffer. The order matters. Rule providers return
 * the provider names that RULE-SET rules are checked against, and nodes are injected after groups
 * are replaced, so they can land in user groups. Any failure returns the input text unchanged.
 */
package clash.override

import com.rendanex.override.OverrideDns
import com.rendanex.override.OverrideProxyGroup
import com.rendanex.override.OverrideProxyNode
import com.rendanex.override.OverrideRule
import com.rendanex.override.OverrideRuleProvider
import com.rendanex.override.UserOverrides
import org.yaml.snakeyaml.DumperOptions
import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor
import org.yaml.snakeyaml.representer.Representer
import ruleset.RuleSetFiles
import logging.AppLog
import java.io.File

/**
 * Values loaded from YAML are untyped, so every nested map or list is reached through unchecked
 * casts, and entries of the wrong shape are skipped with safe casts.
 */
@Suppress("UNCHECKED_CAST")
object ClashConfigMerger {

    /**
     * 使用 YAML 库将 UserOverrides 合并到配置文本中。
     * configFile 用于检查 rule-set 缓存文件是否存在，不存在则跳过该规则。
     */
    fun applyOverrides(yaml: String, overrides: UserOverrides, configFile: File? = null): String {
        // Returning early keeps the upstream text byte-for-byte, with no reformatting from a parse
        // and dump cycle.
        if (!overrides.hasAnything()) {
            AppLog.i("ClashConfigMerger", "no overrides, skip")
            return yaml
        }
        return try {
            val yamlLib = createYaml()
            // A top level that is not a mapping, such as a scalar, a list or an empty document
            // loaded as null, leaves the input untouched.
            val config = yamlLib.load<Any?>(yaml) as? Map<String, Any?>
                ?: return yaml
            // LinkedHashMap keeps the upstream key order, so the dumped output lists keys in the
            // same order.
            val mutable = LinkedHashMap(config)

            applyProxyGroups(mutable, overrides.proxyGroups.filter { it.enabled && it.name.isNotBlank() })
            applyProxyNodes(mutable, overrides.proxyNodes)
            // The returned set holds the upstream provider names plus the user providers actually
            // injected.
            val loadedRuleSets = applyRuleProviders(mutable, overrides.ruleProviders, configFile)
            // 过滤掉 rule-set 规则中未加载的（缓存不存在）
            val filteredRules = overrides.rules.filter { rule ->
                if (!rule.enabled) return@filter false
                if (rule.type == "RULE-SET" && rule.payload.isNotBlank()) {
                    // Only the text before the first comma names the provider, so a payload of
                    // "myset , no-resolve" is checked as "myset".
                    val name = rule.payload.substringBefore(',').trim()
                    if (loadedRuleSets.contains(name)) true else false
                } else {
                    // Other rule types need a payload, except MATCH. A RULE-SET with a blank
                    // payload also ends here and is dropped.
                    rule.payload.isNotBlank() || rule.type == "MATCH"
                }
            }
            applyRules(mutable, filteredRules)
            // Runs after the rule and group steps. A list key in the merge YAML, such as rules,
            // replaces the whole list, because deepMerge only recurses into maps.
            extraMerge(mutable, overrides.mergeConfig, yamlLib)
            // DNS is applied after extraMerge, so user DNS fields win over any dns block in the
            // merge YAML.
            overrides.dnsOverride?.let { if (it.enable) applyDnsOverride(mutable, it) }
            if (overrides.snifferEnabled) applySnifferConfig(mutable)

            val result = yamlLib.dump(mutable)
            // These counts come from the raw override lists, not from the filtered lists passed to
            // the apply steps.
            AppLog.i("ClashConfigMerger", "overrides applied: rules=${overrides.rules.count { it.enabled }} proxies=${overrides.proxyGroups.count { it.enabled }} nodes=${overrides.proxyNodes.count { it.enabled }} merge=${overrides.mergeConfig.isNotBlank()} dns=${overrides.dnsOverride?.enable ?: false} sniffer=${overrides.snifferEnabled}")
            result
        } catch (e: Throwable) {
            AppLog.w("ClashConfigMerger", "yaml merge failed: ${e.message}")
            yaml
        }
    }

    /** 覆写 DNS：构建用户 dns 配置，深度合并到上游 dns 中（保留上游内容） */
    @Suppress("UNCHECKED_CAST")
    fun applyDnsOverride(mutable: LinkedHashMap<String, Any?>, dns: OverrideDns) {
        // enable is always set, so the merged dns block always ends up enabled.
        val userDns = linkedMapOf<String, Any?>("enable" to true)
        if (dns.enhancedMode.isNotBlank()) {
            userDns["enhanced-mode"] = dns.enhancedMode
            // The range is written only for fake-ip mode. With another mode, an upstream
            // fake-ip-range is left as it was.
            if (dns.enhancedMode == "fake-ip" && dns.fakeIpRange.isNotBlank()) {
                userDns["fake-ip-range"] = dns.fakeIpRange
            }
        }
        // Blank entries are dropped. If nothing remains, the key is not set, so the upstream list
        // is kept rather than cleared.
        val ns = dns.nameserver.filter { it.isNotBlank() }
        if (ns.isNotEmpty()) userDns["nameserver"] = ns
        val fb = dns.fallback.filter { it.isNotBlank() }
        if (fb.isNotEmpty()) userDns["fallback"] = fb
        val dns2 = dns.defaultNameserver.filter { it.isNotBlank() }
        if (dns2.isNotEmpty()) userDns["default-nameserver"] = dns2
        val filter = dns.fakeIpFilter.filter { it.isNotBlank() }
        if (filter.isNotEmpty()) userDns["fake-ip-filter"] = filter
        // 深度合并：上游 dns 中已有的字段保留，用户设置的字段覆盖
        val existingDns = mutable["dns"] as? Map<String, Any?> ?: emptyMap()
        val mergedDns = LinkedHashMap(existingDns)
        // Scalars and lists set by the user replace the upstream values wholesale, and upstream
        // keys the user did not set survive.
        deepMerge(mergedDns, userDns)
        mutable["dns"] = mergedDns
    }

    /** 额外合并 YAML：顶层 key 深度合并；proxies key 按名称合并（同名覆盖，新名称追加） */
    @Suppress("UNCHECKED_CAST")
    fun extraMerge(mutable: LinkedHashMap<String, Any?>, mergeYaml: String, yamlLib: Yaml) {
        if (mergeYaml.isBlank()) return
        // A merge document whose top level is not a mapping is ignored.
        val extra = yamlLib.load<Any?>(mergeYaml) as? Map<String, Any?> ?: return
        val mutableExtra = LinkedHashMap(extra)
        // 单独取出 proxies 做特殊合并，其余 key 走深度合并
        val extraProxies = mutableExtra.remove("proxies") as? List<Any?> ?: emptyList()
        deepMerge(mutable, mutableExtra)
        if (extraProxies.isNotEmpty()) {
            val existing = mutable["proxies"] as? List<Any?> ?: emptyList()
            // 维护 name→索引 的映射，同名覆盖
            val nameMap = LinkedHashMap<String, Int>() // name → index in merged list
            val merged = ArrayList(existing)
            existing.forEachIndexed { i, p ->
                val name = (p as? Map<String, Any?>)?.get("name") as? String
                // If upstream holds duplicate names, the later index wins.
                if (!name.isNullOrEmpty()) nameMap[name] = i
            }
            extraProxies.forEach { p ->
                val map = p as? Map<String, Any?> ?: return@forEach
                val name = map["name"] as? String ?: return@forEach
                if (name.isNotEmpty()) {
                    val idx = nameMap[name]
                    if (idx != null) {
                        // 同名：外部配置覆盖已有的（深度合并）
                        val existingMap = LinkedHashMap(merged[idx] as? Map<String, Any?> ?: emptyMap())
                        deepMerge(existingMap, map)
                        merged[idx] = existingMap
                    } else {
                        // 新名称：追加
                        nameMap[name] = merged.size
                        merged.add(LinkedHashMap(map))
                    }
                }
            }
            mutable["proxies"] = merged
        }
    }

    /**
     * Removes upstream groups whose names match a user group and appends the user groups at the
     * end in input order, so replaced groups lose their original position. Entries that are not
     * maps or have no name are kept.
     */
    @Suppress("UNCHECKED_CAST")
    fun applyProxyGroups(mutable: LinkedHashMap<String, Any?>, groups: List<OverrideProxyGroup>) {
        if (groups.isEmpty()) return
        val names = groups.map { it.name }.toSet()
        val existing = (mutable["proxy-groups"] as? List<Any?>) ?: emptyList()
        val merged = ArrayList(existing)
        merged.removeAll { existing ->
            val n = (existing as? Map<String, Any?>)?.get("name") as? String
            n != null && names.contains(n)
        }
        groups.forEach { g ->
            val entry = linkedMapOf<String, Any?>()
            entry["name"] = g.name
            entry["type"] = g.type
            // Blank member names are dropped.
            entry["proxies"] = g.proxies.filter { it.isNotBlank() }
            // The type is compared exactly. Only non-select groups get url and interval, and only
            // url-test also gets tolerance.
            if (g.type != "select") {
                entry["url"] = g.url
                entry["interval"] = g.interval
                if (g.type == "url-test") entry["tolerance"] = g.tolerance
            }
            merged.add(entry)
        }
        mutable["proxy-groups"] = merged
    }

    /** 手动添加的节点：合并到 proxies 并注入到代理组 */
    @Suppress("UNCHECKED_CAST")
    fun applyProxyNodes(mutable: LinkedHashMap<String, Any?>, nodes: List<OverrideProxyNode>) {
        if (nodes.isEmpty()) return
        nodes.forEach { raw ->
            val node = raw.normalized()
            // The check runs on the normalized copy, so disabled or nameless nodes add nothing.
            if (!node.enabled || node.name.isEmpty()) return@forEach
            val entry = node.toProxyMap()

            // dialer-proxy 校验：目标必须存在（proxies 或 proxy-groups 中有同名项）
            val dp = entry["dialer-proxy"] as? String
            val reserved = OverrideProxyNode.RESERVED_NAMES
            // Names in RESERVED_NAMES are matched trimmed and uppercased and skip the lookup. The
            // lookup compares the raw value exactly and also sees nodes added earlier in this
            // loop.
            if (dp != null && dp.trim().uppercase() !in reserved) {
                val targetExists = listOf("proxies", "proxy-groups").any { key ->
                    (mutable[key] as? List<Any?> ?: emptyList<Any?>()).any {
                        (it as? Map<String, Any?>)?.get("name") == dp
                    }
                }
                if (!targetExists) {
                    AppLog.w("ClashConfigMerger", "proxyNode '${node.name}': dialer-proxy '$dp' not found, dropping it")
                    // Only the field is removed; the node itself is still added.
                    entry.remove("dialer-proxy")
                }
            }

            // 同名节点：先从 proxies 列表移除再重新追加（用户编辑的节点优先）
            val removeNodeName = node.name
            val existing = (mutable["proxies"] as? List<Any?>) ?: emptyList()
            val merged = ArrayList(existing)
            // Every same-name entry is removed before the append, so the node ends up exactly
            // once, at the end of proxies.
            merged.removeAll {
                (it as? Map<String, Any?>)?.get("name") == removeNodeName
            }
            merged.add(entry)
            mutable["proxies"] = merged

            // 注入到代理组：group 名称字段存原始分组名，运行时比对已加载的分组，已不存在的自动跳过
            // 空列表 = 注入到所有实际代理组（不含 GLOBAL）
            val targetGroups = node.groups.ifEmpty {
                val groups = (mutable["proxy-groups"] as? List<Any?>)?.mapNotNull { item ->
                    val m = item as? Map<String, Any?> ?: return@mapNotNull null
                    val name = m["name"] as? String ?: return@mapNotNull null
                    val type = m["type"] as? String ?: return@mapNotNull null
                    if (!type.equals("select", ignoreCase = true)) return@mapNotNull null  // 只收集 select 代理组
                    if (name.isEmpty() || name == "GLOBAL") return@mapNotNull null
                    name
                } ?: emptyList()
                groups
            }
            targetGroups.forEach { groupName ->
                val insertName = node.name
                // The group list is read again on each pass, so insertions into earlier groups are
                // kept.
                val groupList = (mutable["proxy-groups"] as? List<Any?>) ?: return@forEach
                val groups = ArrayList(groupList)
                val idx = groups.indexOfFirst { (it as? Map<String, Any?>)?.get("name") == groupName }
                // Group names that no longer exist are skipped silently.
                if (idx < 0) return@forEach
                val group = groups[idx] as Map<String, Any?>
                val groupMap = LinkedHashMap(group)
                val gProxies = (groupMap["proxies"] as? List<Any?>)?.let { ArrayList(it) } ?: ArrayList()
                // Removing before prepending makes the node the first member exactly once: [A, N,
                // B] with N becomes [N, A, B].
                gProxies.removeAll { it == insertName }
                gProxies.add(0, insertName)
                groupMap["proxies"] = gProxies
                groups[idx] = groupMap
                mutable["proxy-groups"] = groups
            }
        }
    }

    /** 返回已加载的 provider name 集合 */
    @Suppress("UNCHECKED_CAST")
    fun applyRuleProviders(mutable: LinkedHashMap<String, Any?>, providers: List<OverrideRuleProvider>, configFile: File?): Set<String> {
        val existing = (mutable["rule-providers"] as? Map<String, Any?>) ?: emptyMap()
        val merged = LinkedHashMap(existing)
        // 不删除已有 provider（可能来自订阅），只覆盖同名的
        val loaded = merged.keys.toMutableSet() // 上游已有的 provider 也算已加载
        providers.filter { it.enabled && it.name.isNotBlank() && it.url.isNotBlank() }.forEach { p ->
            // 只注入缓存文件已就绪的 provider
            if (configFile == null || RuleSetFiles.isCached(configFile, p)) {
                merged[p.name] = linkedMapOf(
                    "type" to "http",
                    "behavior" to p.behavior,
                    "format" to p.format,
                    "url" to p.url,
                    "interval" to (if (p.interval > 0) p.interval else 86400),
                    "path" to "rulesets/${RuleSetFiles.pathOf(p)}"
                )
                loaded.add(p.name)
            }
        }
        // An empty result is not written, so no empty rule-providers key is added.
        if (merged.isNotEmpty()) mutable["rule-providers"] = merged
        return loaded
    }

    @Suppress("UNCHECKED_CAST")
    fun applyRules(mutable: LinkedHashMap<String, Any?>, rules: List<OverrideRule>) {
        if (rules.isEmpty()) return
        // A rule with type T, payload P and proxy X becomes "T,P,X". MATCH, or any blank payload,
        // gives "T,X".
        val ruleStrings = rules.map { r ->
            if (r.payload.isBlank() || r.type == "MATCH") "${r.type},${r.proxy}"
            else "${r.type},${r.payload},${r.proxy}"
        }
        val ruleSet = ruleStrings.toSet()
        val existing = (mutable["rules"] as? List<Any?>) ?: emptyList()
        val merged = ArrayList(existing)
        // Upstream entries whose string form equals a user rule are removed, so no rule appears
        // twice.
        merged.removeAll { r -> ruleSet.contains(r.toString()) }
        // User rules go before all upstream rules, in user order.
        mutable["rules"] = ruleStrings + merged
    }

    /** 深度合并 source 到 target。Map 递归合并，非 Map 值覆盖。 */
    @Suppress("UNCHECKED_CAST")
    fun deepMerge(target: LinkedHashMap<String, Any?>, source: Map<String, Any?>) {
        // Keys new to target are added after its existing keys, in source order.
        source.forEach { (k, v) ->
            val old = target[k]
            // Recursion happens only when both sides are maps. The nested target map is copied
            // first. Lists, scalars and null from source replace the target value.
            if (v is Map<*, *> && old is Map<*, *>) {
                val merged = LinkedHashMap(old as Map<String, Any?>)
                deepMerge(merged, v as Map<String, Any?>)
                target[k] = merged
            } else {
                target[k] = v
            }
        }
    }

    /**
     * Builds the single Yaml instance that applyOverrides uses both to parse the inputs and to
     * dump the result.
     */
    fun createYaml(): Yaml {
        val loaderOptions = LoaderOptions().apply {
            // Duplicate keys in a subscription do not cause the parse to fail.
            isAllowDuplicateKeys = true
            // The loader accepts documents up to 32 * 1024 * 1024 code points.
            codePointLimit = 32 * 1024 * 1024
        }
        val dumperOptions = DumperOptions().apply {
            defaultFlowStyle = DumperOptions.FlowStyle.BLOCK
            isPrettyFlow = true
            indent = 2
            // The large width keeps long scalar lines from being wrapped on dump.
            width = 4096
        }
        val representer = Representer(dumperOptions)
        // SafeConstructor builds only plain maps, lists and scalars, so the casts in this object
        // apply to standard collection types.
        return Yaml(SafeConstructor(loaderOptions), representer, dumperOptions, loaderOptions)
    }

    /** 启用 sniffer 配置（域名嗅探） */
    @Suppress("UNCHECKED_CAST")
    fun applySnifferConfig(mutable: LinkedHashMap<String, Any?>) {
        // These fixed values overwrite the matching upstream sniffer fields. The sniff map merges
        // per protocol, while port and skip-domain lists replace upstream lists.
        val userSniffer = linkedMapOf<String, Any?>(
            "enable" to true,
            "override-destination" to true,
            "parse-pure-ip" to true,
            "sniff" to linkedMapOf<String, Any?>(
                "HTTP" to linkedMapOf("ports" to listOf("80", "8080-8880")),
                "TLS" to linkedMapOf("ports" to listOf("443", "8443")),
                "QUIC" to linkedMapOf("ports" to listOf("443", "8443"))
            ),
            "skip-domain" to listOf("+.push.apple.com", "Mijia Cloud")
        )
        // 深度合并：上游 sniffer 中已有的字段保留，用户设置的字段覆盖
        val existing = mutable["sniffer"] as? Map<String, Any?> ?: emptyMap()
        val merged = LinkedHashMap(existing)
        deepMerge(merged, userSniffer)
        mutable["sniffer"] = merged
    }
}
