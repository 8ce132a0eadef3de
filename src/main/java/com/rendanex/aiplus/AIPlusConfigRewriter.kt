/*
 * Rewrites a Clash-style YAML config so that AI traffic leaves through an exit proxy chained
 * behind a load-balanced dialup group. rewriteConfig parses the text and hands a mutable copy of
 * the root map to injectDialupProxy. It then forces rule mode, applies the sniffer settings and
 * dumps the map back to YAML. injectDialupProxy uses isAiProxyName to choose between two paths:
 * prepend the exit proxy to existing AI groups, or create a new AI group with domain rules. A root
 * that is not a map, or any failure, returns the input unchanged.
 */
package com.rendanex.aiplus

import clash.override.ClashConfigMerger
import java.util.Locale
import kotlin.text.Regex
import org.yaml.snakeyaml.DumperOptions
import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor
import org.yaml.snakeyaml.representer.Representer

object AIPlusConfigRewriter {
    private const val DIALUP_PROXY_NAME = "AI Plus Dialup"
    private const val AI_PROXY_NAME = "AI Plus"
    private const val AI_GROUP_NAME = "AI"
    private const val MAX_YAML_CODE_POINTS = 33554432

    fun rewriteConfig(
        rawContent: String,
        request: AIPlusRequest,
        session: AIPlusSession?
    ): String {
        // Nothing is rewritten unless the feature is on and a valid session exists.
        if (!request.enabled || session == null || !session.isValid || !request.isUsable) {
            return rawContent
        }

        return runCatching {
            val yaml = createYaml()
            // A list, scalar or empty document is returned untouched, and this return leaves
            // rewriteConfig from inside the runCatching lambda.
            val root = yaml.load<Any?>(rawContent) as? Map<*, *> ?: return rawContent
            // The helpers require a LinkedHashMap, and its insertion order keeps the dumped keys
            // in their original order.
            val mutableRoot = LinkedHashMap<Any?, Any?>(root)

            injectDialupProxy(mutableRoot, request, session)
            mutableRoot["mode"] = "rule"
            @Suppress("UNCHECKED_CAST")
            ClashConfigMerger.applySnifferConfig(mutableRoot as LinkedHashMap<String, Any?>)

            yaml.dump(mutableRoot)
        }.getOrElse {
            rawContent
        }
    }

    fun injectDialupProxy(
        root: LinkedHashMap<Any?, Any?>,
        request: AIPlusRequest,
        session: AIPlusSession
    ) {
        val proxyGroupNames = (root["proxy-groups"] as? List<*>)
            .orEmpty()
            .mapNotNull { (it as? Map<*, *>)?.get("name")?.toString() }
        // These names are collected before any group is added, so the dialup group appended below
        // is never counted as an existing AI group.
        val aiProxyGroups = proxyGroupNames.filter(::isAiProxyName)

        // A blank dialup filter falls back to the built-in default expression, and a second run
        // replaces this group instead of duplicating it.
        appendProxyGroup(
            root = root,
            group = linkedMapOf(
                "name" to DIALUP_PROXY_NAME,
                "type" to "load-balance",
                "strategy" to "round-robin",
                "url" to "http://www.gstatic.com/generate_204",
                "interval" to 300,
                "include-all-proxies" to true,
                "filter" to request.dialupFilterExpr.trim().ifEmpty { "美国|US" }
            )
        )

        // The exit proxy is reached through the load-balanced dialup group
        val exitProxy = linkedMapOf<String, Any?>(
            "name" to AI_PROXY_NAME,
            "type" to session.protocol,
            "server" to session.server,
            "port" to session.port,
            "udp" to true,
            "dialer-proxy" to DIALUP_PROXY_NAME
        )
        // Only vless gets vless fields. Any other reported protocol is emitted as hysteria2 with
        // password authentication, and the optional keys are written only when non-blank.
        when (session.protocol.lowercase(Locale.ROOT)) {
            "vless" -> {
                exitProxy["uuid"] = session.credential
                exitProxy["tls"] = true
                exitProxy["network"] = "tcp"
                exitProxy["skip-cert-verify"] = session.insecure
                if (session.sni.isNotBlank()) {
                    exitProxy["servername"] = session.sni
                }
            }

            else -> {
                exitProxy["type"] = "hysteria2"
                exitProxy["password"] = session.credential
                exitProxy["skip-cert-verify"] = session.insecure
                if (session.sni.isNotBlank()) {
                    exitProxy["sni"] = session.sni
                }
                if (session.up.isNotBlank()) {
                    exitProxy["up"] = session.up
                }
                if (session.down.isNotBlank()) {
                    exitProxy["down"] = session.down
                }
            }
        }

        val exitProxyName = exitProxy["name"]
        val proxies = (root["proxies"] as? List<*>)
            ?.toMutableList()
            ?: mutableListOf()
        // Any proxy with the same name is dropped first, which keeps the exit proxy unique across
        // repeated rewrites.
        proxies.removeAll { (it as? Map<*, *>)?.get("name") == exitProxyName }
        proxies.add(exitProxy)
        root["proxies"] = proxies

        // With no AI-looking group present, a new select group is routed by domain rules.
        // Otherwise the existing groups are reused and no rules are added.
        if (aiProxyGroups.isEmpty()) {
            appendProxyGroup(
                root = root,
                group = linkedMapOf(
                    "name" to AI_GROUP_NAME,
                    "type" to "select",
                    "proxies" to listOf(AI_PROXY_NAME)
                )
            )
            val domainRules = listOf(
                "DOMAIN-KEYWORD,openai",
                "DOMAIN-SUFFIX,openai.com",
                "DOMAIN-SUFFIX,chatgpt.com",
                "DOMAIN-KEYWORD,anthropic",
                "DOMAIN-SUFFIX,anthropic.com",
                "DOMAIN-SUFFIX,claude.ai",
                "DOMAIN-KEYWORD,claude",
                "DOMAIN-SUFFIX,gemini.google.com",
                "DOMAIN-KEYWORD,gemini",
                "DOMAIN-SUFFIX,generativelanguage.googleapis.com"
            )
            // Each rule is made to target the new group, e.g. DOMAIN-SUFFIX,claude.ai becomes
            // DOMAIN-SUFFIX,claude.ai,AI.
            val rules = domainRules.map { "$it,$AI_GROUP_NAME" }
            // Put the AI rules first, dropping existing copies of them
            val ruleSet = rules.toSet()
            val existing = (root["rules"] as? List<*>)
                ?.toMutableList()
                ?: mutableListOf()
            // Prepending lets these rules match before broader ones further down, and removing the
            // copies stops the list from growing on repeated runs.
            existing.removeAll { it in ruleSet }
            root["rules"] = rules + existing
            return
        }

        aiProxyGroups.forEach { groupName ->
            val proxyGroups = (root["proxy-groups"] as? List<*>)
                ?.toMutableList()
                ?: return@forEach
            // The list is re-read on each pass because the previous iteration replaced
            // proxy-groups with an updated copy.
            val index = proxyGroups.indexOfFirst { (it as? Map<*, *>)?.get("name")?.toString() == groupName }
            if (index < 0) {
                return@forEach
            }
            val group = proxyGroups[index] as Map<*, *>
            val current = LinkedHashMap<Any?, Any?>(group)
            val groupProxies = (group["proxies"] as? List<*>)
                .orEmpty()
                .mapNotNull { it?.toString() }
                .filterNot { it == AI_PROXY_NAME }
            // The exit proxy moves to the front, e.g. [US, AI Plus, JP] becomes [AI Plus, US, JP];
            // null entries are dropped.
            current["proxies"] = listOf(AI_PROXY_NAME) + groupProxies
            proxyGroups[index] = current
            root["proxy-groups"] = proxyGroups
        }
    }

    /**
     * Any group with the same name is replaced and the new one is added at the end, so repeated
     * calls leave a single copy.
     */
    fun appendProxyGroup(root: LinkedHashMap<Any?, Any?>, group: LinkedHashMap<Any?, Any?>) {
        val groups = (root["proxy-groups"] as? List<*>)
            ?.toMutableList()
            ?: mutableListOf()
        groups.removeAll { (it as? Map<*, *>)?.get("name") == group["name"] }
        groups.add(group)
        root["proxy-groups"] = groups
    }

    /**
     * Returns true for names containing a keyword in any case, or a standalone "ai". For example,
     * "AI-US" and "OpenAI Group" match, while "Mail" and "Thailand" do not. The two names this
     * code creates are excluded.
     */
    fun isAiProxyName(name: String): Boolean {
        val normalized = name.trim()
        if (normalized.isEmpty() || normalized == DIALUP_PROXY_NAME || normalized == AI_PROXY_NAME) {
            return false
        }
        val lower = normalized.lowercase(Locale.ROOT)
        return aiKeywords.any { lower.contains(it) } ||
            aiKeywordRegex.containsMatchIn(normalized)
    }

    fun createYaml(): Yaml {
        val loaderOptions = LoaderOptions().apply {
            // Duplicate keys are accepted instead of failing the parse, and the code point limit
            // caps the input size the loader accepts.
            isAllowDuplicateKeys = true
            codePointLimit = MAX_YAML_CODE_POINTS
        }
        val dumperOptions = DumperOptions().apply {
            defaultFlowStyle = DumperOptions.FlowStyle.BLOCK
            isPrettyFlow = true
            indent = 2
            width = 4096
        }
        // SafeConstructor builds only plain maps, lists and scalars, which the casts above rely
        // on.
        return Yaml(SafeConstructor(loaderOptions), Representer(dumperOptions), dumperOptions, loaderOptions)
    }

    /**
     * Only an ASCII letter on either side blocks a match, so "AI2" and "x-ai" still match.
     */
    val aiKeywordRegex = Regex("""(?i)(?<![A-Za-z])ai(?![A-Za-z])""")
    val aiKeywords = listOf(
        "openai",
        "chatgpt",
        "claude",
        "anthropic",
        "gemini",
        "人工智能"
    )
}
