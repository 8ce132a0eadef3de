/*
 * Failure variant of CoreResult that carries a message and is compared and hashed by it.
 */
package com.rendanex.vpn;

import androidx.annotation.NonNull;

public final class CoreFailure implements CoreResult {
    public final String message;

    public CoreFailure(String str) {
        this.message = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check keeps a CoreFailure unequal to a VpnFailure with the same text,
        // even though both print as Failure(message=...).
        return (obj instanceof CoreFailure) && this.message.equals(((CoreFailure) obj).message);
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    @NonNull
    public final String toString() {
        return "Failure(message=" + this.message + ")";
    }
}
