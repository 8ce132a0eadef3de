/*
 * The successful CoreResult of NinjaVpnService.establishTunAndStart: the core took the TUN
 * descriptor and reported this tunnel state, which is null when the core returned blank text.
 */
package com.rendanex.vpn;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class CoreSuccess implements CoreResult {
    public final String tunnelState;

    public CoreSuccess(String tunnelState) {
        this.tunnelState = tunnelState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof CoreSuccess) && Objects.equals(this.tunnelState, ((CoreSuccess) obj).tunnelState);
    }

    public final int hashCode() {
        return Objects.hashCode(this.tunnelState);
    }

    @NonNull
    public final String toString() {
        return "Success(tunnelState=" + this.tunnelState + ")";
    }
}
