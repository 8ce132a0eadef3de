/*
 * Carries a failure message as a VpnResult and is compared and hashed by that message alone.
 */
package com.rendanex.vpn;

import androidx.annotation.NonNull;

public final class VpnFailure implements VpnResult {
    public final String message;

    public VpnFailure(String str) {
        this.message = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof VpnFailure) && this.message.equals(((VpnFailure) obj).message);
    }

    public final int hashCode() {
        // A null message makes both hashCode and equals throw NullPointerException.
        return this.message.hashCode();
    }

    @NonNull
    public final String toString() {
        return "Failure(message=" + this.message + ")";
    }
}
