/*
 * DnsResponse case for a lookup the hub answered without any address.
 */
package com.rendanex.bootstrap

object ApiEmpty : DnsResponse {
    override fun toString(): String = "Empty"
}
