/*
 * A value type with no fields. Every instance equals every other, the hash is a fixed constant,
 * and toString always prints the same tunnel settings.
 */
package com.rendanex.vpn;

import androidx.annotation.NonNull;

public final class TunConfig {
    public final boolean equals(Object obj) {
        // Any TunConfig matches, since there is no state to compare.
        if (this == obj || (obj instanceof TunConfig)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return ((((Integer.hashCode(9000) * 31 - 1091420529) * 31 - 1091420528) * 31 + Integer.hashCode(30)) * 31) - 1091420528;
    }

    @NonNull
    public final String toString() {
        return "TunConfig(mtu=9000, gatewayAddress=172.19.0.1, portalAddress=172.19.0.2, subnetPrefixLength=30, dnsAddress=172.19.0.2)";
    }
}
