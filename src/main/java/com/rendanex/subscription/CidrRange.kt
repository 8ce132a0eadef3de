/*
 * Holds one IP block as an unsigned network value and mask, for testing whether an address is in
 * range.
 */
package com.rendanex.subscription

import java.math.BigInteger
import java.net.InetAddress

/** A CIDR range (contiguous block of IP addresses) used for membership checks. */
class CidrRange(
    val network: BigInteger,
    val mask: BigInteger,
    val byteLength: Int,
) {
    fun contains(address: InetAddress): Boolean {
        val raw = address.address
        // An IPv4 address never matches an IPv6 range, nor the reverse.
        if (raw.size != byteLength) return false
        val value = BigInteger(1, raw)
        return network == (value and mask)
    }

    companion object {
        /**
         * Parses "address/bits" with an IP literal address; null for anything else. Host bits
         * are cleared, so "10.1.2.3/8" gives the range 10.0.0.0/8.
         */
        @JvmStatic
        fun parse(text: String): CidrRange? {
            val parts = text.trim().split("/")
            if (parts.size != 2) return null
            val address = parts[0].trim()
            // Only literals: a host name here must not start a DNS lookup.
            if (!address.matches(Regex("[0-9.]+|[0-9A-Fa-f:.]*:[0-9A-Fa-f:.]*"))) return null
            val raw = runCatching { InetAddress.getByName(address).address }.getOrNull() ?: return null
            val width = raw.size * 8
            val bits = parts[1].trim().toIntOrNull()?.takeIf { it in 0..width } ?: return null
            val mask = BigInteger.ONE.shiftLeft(width).subtract(BigInteger.ONE.shiftLeft(width - bits))
            return CidrRange(BigInteger(1, raw).and(mask), mask, raw.size)
        }

        /** One range per line; blank lines, "#" comments and lines that do not parse are skipped. */
        @JvmStatic
        fun parseLines(text: String?): List<CidrRange> =
            text.orEmpty().lineSequence()
                .map { it.substringBefore('#').trim() }
                .filter { it.isNotEmpty() }
                .mapNotNull { parse(it) }
                .toList()
    }
}
