/*
 * Resolves a list of host names through the given API client on the IO dispatcher, turning any
 * thrown exception into an ApiFailure carrying its message.
 * Turns a list of hostnames into a host-to-address map using the hub client's DNS lookup, capped
 * at two seconds. Each host's answers are reduced to one preferred address and parsed. The address
 * is dropped if it falls inside a blocked range from the bridge, and that list is loaded once. A
 * timeout, an empty reply and a failure all give the same empty map, so callers cannot tell them
 * apart.
 */
package com.rendanex.core

import com.rendanex.bootstrap.ApiEmpty
import com.rendanex.bootstrap.ApiFailure
import com.rendanex.bootstrap.ApiHubClient
import com.rendanex.bootstrap.DnsResponse
import com.rendanex.bootstrap.IpAnswers
import com.rendanex.subscription.CidrRange
import com.rendanex.subscription.ProxyConfigRewriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.io.Serializable
import java.net.InetAddress

/**
 * Resolves hosts through [ApiHubClient] ahead of config rewriting. Answers that fall
 * inside the blocked ranges are dropped.
 */
object BuiltinDnsResolver {
    /**
     * Loaded on the first check that needs it. If the bridge call or parsing throws, the list is
     * empty and no answer is ever filtered out.
     */
    private val blockedRanges: List<CidrRange> by lazy {
        try {
            CidrRange.parseLines(
                app.core.NinjaCoreBridge.getBlockedRangesLegacy()
            )
        } catch (e: Throwable) {
            emptyList()
        }
    }

    /**
     * Resolves [hosts] and returns a map of host to address. Gives an empty map when the
     * lookup times out (2000 ms), comes back empty or fails.
     */
    suspend fun resolve(hub: ApiHubClient, dnsServer: String, hosts: List<String>): Serializable {
        if (hosts.isEmpty()) return emptyMap<String, InetAddress>() as Serializable
        // withTimeoutOrNull yields null after 2000 ms, which the when below treats like an empty
        // reply.
        val map: DnsResponse? = withTimeoutOrNull(2000L) { hub.resolveDns(dnsServer, hosts) }
        return when (map) {
            null -> emptyMap<String, InetAddress>() as Serializable
            ApiEmpty -> emptyMap<String, InetAddress>() as Serializable
            is ApiFailure -> emptyMap<String, InetAddress>() as Serializable
            is IpAnswers -> {
                // Insertion-ordered, so hosts keep the order of the hub's answer map.
                val result = LinkedHashMap<String, InetAddress>()
                for ((host, ips) in map.ips as Map<String, List<String>>) {
                    // Prefer the first IPv4 answer, else fall back to the first answer.
                    val preferredIp = (ips.firstOrNull { ':' !in it } ?: ips.firstOrNull()) ?: continue
                    // A host whose chosen answer does not parse is left out; other answers for it
                    // are not tried.
                    val literal = ProxyConfigRewriter.parseIpLiteral(preferredIp) ?: continue
                    val internal = blockedRanges.any { it.contains(literal) }
                    if (internal) {
                        continue
                    }
                    result[host] = literal
                }
                result
            }
            // DnsResponse is a Java interface, so the compiler cannot see that these are all.
            else -> emptyMap<String, InetAddress>() as Serializable
        }
    }

    // The raw hub reply, unfiltered; same parameters as resolve, so it stands under its own name.
    suspend fun resolveRaw(
        apiHubClient: ApiHubClient,
        apiBase: String,
        hosts: List<String>,
    ): Any = withContext(Dispatchers.IO) {
        runCatching { apiHubClient.resolveDns(apiBase, hosts) }
            .getOrElse { ApiFailure(it.message ?: "exception") }
    }
}
