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
}
