/*
 * Builds the overview screen's subscription UI state on the IO dispatcher from a stored snapshot
 * and its saved config text. Snapshot metadata is copied across and proxies come from
 * SubscriptionParser. Proxy groups come from a separate YAML pass in parseGroups, which keeps only
 * named groups whose type is in SubscriptionParser.nonRelayGroupTypes.
 */
package com.rendanex.app

import com.rendanex.subscription.PreparedProxyGroup
import com.rendanex.subscription.SubscriptionParser
import com.rendanex.subscription.SubscriptionSnapshot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.yaml.snakeyaml.LoaderOptions
import org.yaml.snakeyaml.Yaml
import org.yaml.snakeyaml.constructor.SafeConstructor
import util.TextUtils
import java.util.Locale

internal suspend fun OverviewDelegate.buildSubscriptionUiState(snapshot: SubscriptionSnapshot): SubscriptionUiState? =
    withContext(Dispatchers.IO) {
        // With no stored config for the profile the whole state is null, so hasConfig is always
        // true when a state is returned.
        val config = viewModel.localCacheStore.readConfig(snapshot.profileKey) ?: return@withContext null
        val proxies = SubscriptionParser.parseProxies(config)
        // associate keeps the last proxy for a duplicate name, while proxyNames keeps every entry
        // in order.
        SubscriptionUiState(
            profileKey = snapshot.profileKey,
            hasConfig = true,
            configPath = snapshot.configPath,
            configSizeBytes = snapshot.configSizeBytes,
            uploadBytes = snapshot.uploadBytes,
            downloadBytes = snapshot.downloadBytes,
            totalBytes = snapshot.totalBytes,
            expireAtSeconds = snapshot.expireAtSeconds,
            updateIntervalHours = snapshot.updateIntervalHours,
            webPageUrl = snapshot.webPageUrl,
            concreteProxyNames = proxies.map { it.name },
            concreteProxyCatalog = proxies.associate { proxy ->
                proxy.name to SubscriptionProxyUiState(proxy.name, proxy.server, proxy.port)
            },
            // Malformed YAML yields no groups instead of failing the whole state.
            preparedProxyGroups = TextUtils.normalize(config).let { text ->
                runCatching { parseGroups(text) }.getOrDefault(emptyList())
            }.map {
                PreparedProxyGroupUiState(it.name, it.type, it.proxies)
            },
            isNoSubscription = SubscriptionParser.isPlaceholderSubscription(config),
            usedCache = snapshot.usedCache,
            lastFetchedAtMs = snapshot.lastFetchedAtMs
        )
    }

private fun parseGroups(text: String): List<PreparedProxyGroup> {
    // SafeConstructor limits the YAML to plain maps, lists and scalars. A top level that is not a
    // map gives no groups.
    val root = Yaml(SafeConstructor(LoaderOptions())).load<Any?>(text) as? Map<*, *> ?: return emptyList()
    val raw = root["proxy-groups"] as? List<*> ?: return emptyList()
    return raw.mapNotNull { item ->
        val map = item as? Map<*, *> ?: return@mapNotNull null
        val name = map["name"]?.toString()?.trim().orEmpty()
        if (name.isBlank()) return@mapNotNull null
        // Lowercasing with Locale.ROOT means a type written "Select" is compared as "select"
        // whatever the device locale.
        val type = map["type"]?.toString()?.trim()?.lowercase(Locale.ROOT).orEmpty()
        if (type !in SubscriptionParser.nonRelayGroupTypes) return@mapNotNull null
        // Member names are trimmed, and blanks and nulls are dropped. Repeats are removed keeping
        // first order, so [a, " a", b] becomes [a, b].
        PreparedProxyGroup(
            name = name,
            type = type,
            proxies = (map["proxies"] as? List<*>).orEmpty().mapNotNull { proxy ->
                proxy?.toString()?.trim()?.takeIf(String::isNotEmpty)
            }.distinct()
        )
    }
}
