/*
 * Parses the config together with the DNS rules, then resolves each (host, port) in its index
 * concurrently on the IO dispatcher, at most eight at a time, and returns host-to-address pairs in
 * index order. With proxyActive, an entry lookup comes first, and a system IPv4 answer is used
 * only if it matches no parsed entry. Otherwise system DNS comes first; an answer matching an
 * entry is replaced by the entry lookup. For a positive port, a failed TCP connect falls back to
 * the entry lookup, keeping the DNS answer if that returns null.
 * Parses a proxy config, looks up each server hostname over DNS-over-HTTPS and hands the addresses
 * to ProxyConfigRewriter for rewriting. preResolve builds the blocked ranges once, then starts one
 * async lookup per hostname. Each lookup runs resolveHost, which walks servers and record types
 * through queryType and checks the answer against the blocked ranges. The concurrent lookups only
 * read the blocked list, and results are gathered after all of them finish.
 */
package com.rendanex.subscription

import com.google.gson.JsonParser
import java.io.InputStreamReader
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.c0_2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import logging.AppLog

/**
 * DNS pre-resolution: resolves proxy server hostnames through DNS-over-HTTPS,
 * bypassing any proxy, and rewrites the fetched config with the resolved
 * addresses. Hostnames that fail to resolve, or whose first address lies in a
 * blocked range, get no address.
 */
class ProfilePreResolver(
    private val hostResolver: HostResolver
) {
    constructor() : this(HostResolver.INSTANCE)

    val dispatcher: HostResolver = HostResolver.INSTANCE

    private fun parseCidr(cidr: String): CidrRange {
        val parts = cidr.split("/")
        val address = parts[0]
        val bits = parts[1].toInt()
        val mask = if (address.contains(":")) {
            (BigInteger.ONE.shiftLeft(128)).subtract(BigInteger.ONE.shiftLeft(128 - bits))
        } else {
            BigInteger.ONE.shiftLeft(32).subtract(BigInteger.ONE.shiftLeft(32 - bits))
        }
        val net = BigInteger(1, InetAddress.getByName(address).address)
        return CidrRange(net, mask, InetAddress.getByName(address).address.size)
    }

    /**
     * Resolves [hostname] via DNS-over-HTTPS, trying each server in [dohServers]
     * in order. Returns the first address found, or null if no server answers
     * with an address or that address lies in one of the [blocked] ranges.
     */
    private fun resolveHost(hostname: String, blocked: ArrayList<CidrRange>): InetAddress? {
        // Prefer IPv4; fall back to IPv6
        val recordTypes = listOf("A" to 1, "AAAA" to 28)

        // With two servers this makes up to four queries: A then AAAA on the first server, then A
        // then AAAA on the second. The first address any query returns ends the search, blocked or
        // not.
        for (baseUrl in dohServers) {
            for ((recordName, typeNum) in recordTypes) {
                val result = queryType(baseUrl, hostname, recordName, typeNum)
                if (result != null) {
                    if (matchesAny(result, blocked)) return null
                    return result
                }
            }
        }
        return null
    }

    private fun queryType(baseUrl: String, hostname: String, recordName: String, typeNum: Int): InetAddress? {
        // Timeouts, network errors and malformed JSON all throw inside runCatching and become null.
        return runCatching {
            val qurl = URL("$baseUrl?name=${URLEncoder.encode(hostname, "UTF-8")}&type=$recordName")
            // NO_PROXY makes the query go out directly rather than through any configured proxy.
            val conn = qurl.openConnection(Proxy.NO_PROXY) as HttpURLConnection
            try {
                conn.connectTimeout = 5000
                conn.readTimeout = 5000
                conn.useCaches = false
                conn.setRequestProperty("Accept", "application/dns-json")
                // runCatching is inline, so this return leaves queryType itself, and the finally
                // block still disconnects.
                if (conn.responseCode != 200) return null
                val body = InputStreamReader(conn.inputStream, Charsets.UTF_8).use { r -> JsonParser.parseReader(r).asJsonObject }
                val answers = body.getAsJsonArray("Answer") ?: return null
                for (el in answers) {
                    val entry = el.asJsonObject
                    // Answers of other types, such as CNAME entries in the chain, are skipped, and
                    // the first entry whose data parses as an IP literal is returned.
                    if (entry.getAsJsonPrimitive("type")?.asInt != typeNum) continue
                    val address = (entry.getAsJsonPrimitive("data")?.asString ?: "").trim()
                    val inet = ProxyConfigRewriter.parseIpLiteral(address) ?: continue
                    return inet
                }
            } finally {
                conn.disconnect()
            }
            return null
        }.getOrNull()
    }

    private fun matchesAny(address: InetAddress, cidrs: List<CidrRange>): Boolean {
        if (cidrs.isEmpty()) return false
        return cidrs.any { it.contains(address) }
    }

    /**
     * Attempts DNS pre-resolution on [yaml]. Parses the config, resolves its
     * hostnames concurrently, and rewrites them with the resolved addresses.
     * Returns null when nothing was parsed, resolved or rewritten.
     */
    suspend fun preResolve(yaml: String, testMode: Boolean, skipEmailPrefixes: List<String>): FetchResult? {
        // There is nothing to resolve when the config does not parse or lists no hostnames.
        val parsed = ProxyConfigRewriter.parseConfig(yaml, skipEmailPrefixes) ?: return null
        if (parsed.index.isEmpty()) return null

        // Resolve the hostnames concurrently
        val results = coroutineScope {
            val blocked = privateCidrs.mapTo(ArrayList()) { parseCidr(it) }
            val hosts = parsed.index.keys.toList()
            // Duplicate hostnames are each queried, and toMap below keeps the last pair for a host.
            // The lookups block, so they run on the IO dispatcher whatever the caller's thread.
            hosts.map { host -> async(Dispatchers.IO) { host to resolveHost(host, blocked) } }.awaitAll()
        }
        val resolvedRes = results.mapNotNull { (host, ip) -> ip?.let { host to it } }
        val resolutions = resolvedRes.toMap()

        if (resolutions.isEmpty()) return null // no hostnames could be resolved
        // The third argument counts index entries left without an address, e.g. 5 entries with 3
        // resolved gives 2.
        val out = ProxyConfigRewriter.rewriteProxies(parsed, resolutions, parsed.index.size - resolutions.size)
            ?: return null
        return out
    }

    /**
     * The DoH servers are addressed by IP literal, so reaching them needs no DNS lookup.
     * privateCidrs is parsed again on every preResolve call.
     */
    companion object {
        /**
         * DoH servers, tried in order. The system property "rendanex.doh.servers" (a comma-separated
         * list) replaces them, so runs and tests point pre-resolution at a server of their own; it
         * is read on each use, as such a server may start after this class loads.
         */
        val dohServers: List<String> get() = System.getProperty("rendanex.doh.servers")?.split(',')?.map { it.trim() }
            ?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() } ?: listOf(
            "https://223.5.5.5/resolve",
            "https://1.1.1.1/dns-query",
        )

        /** Reserved CIDR ranges that must never be used as proxy targets. */
        val privateCidrs = listOf(
            "198.18.0.0/15",     // Benchmarking range
            "28.0.0.0/8",
            "0.0.0.0/8",         // "This" network
            "127.0.0.0/8",       // Loopback
            "169.254.0.0/16",    // Link-local
            "224.0.0.0/3",       // Multicast + reserved
            "::/128",            // IPv6 unspecified
            "::1/128",           // IPv6 loopback
            "fe80::/10",         // IPv6 link-local
            "ff00::/8",          // IPv6 multicast
            // RFC 1918 private ranges are not listed
        )
    }

    // Same parameter types as the DoH preResolve above (a DnsRule is a range string), hence its name.
    suspend fun preResolveHosts(
        configJson: String,
        proxyActive: Boolean,
        dnsRules: List<DnsRule>
    ): List<Pair<String, InetAddress?>> {
        val parsed = ProxyConfigRewriter.parseConfig(configJson, dnsRules) ?: return emptyList()
        return coroutineScope {
            // Limits concurrent lookups and connect probes to eight; other coroutines wait for a
            // permit.
            val semaphore = Semaphore(8)
            // awaitAll returns results in index order, and a failure in any async cancels the
            // whole scope.
            parsed.index.map { (host, port) ->
                async(Dispatchers.IO) {
                    semaphore.withPermit {
                        val resolved = c0_2.I(20000L) {
                            val ip = if (proxyActive) {
                                // Prefer the hosts mapping; accept system DNS only if it is not a fake IP
                                resolveHost(host, parsed.entries)
                                    ?: hostResolver.resolveIpv4(host)?.takeIf { !matchesAny(it, parsed.entries) }
                            } else {
                                val resolved = hostResolver.resolveIpv4(host)
                                if (resolved != null && matchesAny(resolved, parsed.entries)) {
                                    AppLog.w("SubService", "System DNS returned fake IP for $host: ${resolved.hostAddress}")
                                    resolveHost(host, parsed.entries)
                                } else if (resolved != null) {
                                    // A port of zero or below skips the reachability probe and
                                    // keeps the DNS answer.
                                    if (port > 0) {
                                        val ok = runCatching {
                                            // Connect times out after three seconds, and any
                                            // exception counts as unreachable.
                                            Socket().use { s ->
                                                s.connect(InetSocketAddress(resolved, port), 3000)
                                            }
                                            true
                                        }.getOrDefault(false)
                                        if (!ok) {
                                            AppLog.w("SubService", "Host $host not reachable via DNS IP ${resolved.hostAddress}, falling back to hosts mapping")
                                            resolveHost(host, parsed.entries) ?: resolved
                                        } else resolved
                                    } else resolved
                                } else {
                                    resolveHost(host, parsed.entries)
                                }
                            }
                            ip
                        }
                        host to resolved
                    }
                }
            }.awaitAll()
        }
    }
}
