/*
 * DnsResponse case for a lookup the hub refused or that failed on the way, with its message.
 */
package com.rendanex.bootstrap

data class ApiFailure(val message: String) : DnsResponse
