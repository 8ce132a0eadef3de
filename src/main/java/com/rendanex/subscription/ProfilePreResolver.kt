/*
 * Parses the config together with the DNS rules, then resolves each (host, port) in its index
 * concurrently on the IO dispatcher, at most eight at a time, and returns host-to-address pairs in
 * index order. With proxyActive, an entry lookup comes first, and a system IPv4 answer is used
 * only if it matches no parsed entry. Otherwise system DNS comes first; an answer matching an
 * entry is replaced by the entry lookup. For a positive port, a failed TCP connect falls back to
 * the entry lookup, keeping the DNS answer if that returns null.
 */
package com.rendanex.subscription

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.c0_2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import logging.AppLog

class ProfilePreResolver(
    private val hostResolver: HostResolver
) {
    suspend fun preResolve(
        configJson: String,
        proxyActive: Boolean,
        dnsRules: List<DnsRule>
    ): List<Pair<String, InetAddress?>> {
        val parsed = ProxyConfigRewriter.parseConfig(configJson, dnsRules)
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
