/*
 * A DNS rule handed to pre-resolution: one CIDR range string ("198.18.0.0/15") whose answers count
 * as fake addresses and are never used as a node's address.
 */
package com.rendanex.subscription

typealias DnsRule = String
