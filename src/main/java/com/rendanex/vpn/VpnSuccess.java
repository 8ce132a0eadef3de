/*
 * The successful VpnResult, holding a delay in milliseconds. Two successes are equal exactly when
 * their delays match.
 */
package com.rendanex.vpn;

import androidx.annotation.NonNull;

public final class VpnSuccess implements VpnResult {
    public final int delayMs;

    public VpnSuccess(int i) {
        this.delayMs = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof VpnSuccess) && this.delayMs == ((VpnSuccess) obj).delayMs;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so a 150 ms delay hashes to 150.
        return Integer.hashCode(this.delayMs);
    }

    @NonNull
    public final String toString() {
        return "Success(delayMs=" + this.delayMs + ")";
    }
}
