/*
 * Resolves a hostname to a single address, preferring IPv4, through resolveIpv4 on INSTANCE;
 * failures are caught and give null rather than an exception.
 */
package com.rendanex.subscription;

import java.net.Inet4Address;
import java.net.InetAddress;

import results.Result;

public final class HostResolver {
    public static final HostResolver INSTANCE = new HostResolver();

    /** Resolves a host, preferring an IPv4 address; null when resolution fails. */
    public InetAddress resolveIpv4(String domain) {
        Object result;
        try {
            result = Result.constructor_impl(InetAddress.getAllByName(domain));
        } catch (Throwable e) {
            result = androidx.compose.runtime.b_2.c(e);
        }
        InetAddress[] inetAddressArr = (InetAddress[]) (Result.isFailure_impl(result) ? null : result);
        if (inetAddressArr == null) {
            return null;
        }
        InetAddress ipv4 = null;
        int length = inetAddressArr.length;
        int i = 0;
        while (i < length) {
            InetAddress candidate = inetAddressArr[i];
            if (candidate instanceof Inet4Address) {
                ipv4 = candidate;
                break;
            }
            i++;
        }
        // The first Inet4Address wins. If there is none, the first address is returned, and an
        // empty array gives null. Example: [IPv6, IPv4] yields the IPv4 address, while [IPv6 only]
        // yields that IPv6 address.
        return ipv4 == null ? inetAddressArr.length != 0 ? inetAddressArr[0] : null : ipv4;
    }
}
