/*
 * The network-side AuthError, carrying one message. Two instances are equal when their messages
 * are equal, and the hash is the message's hash, so a null message makes both throw.
 */
package com.rendanex.auth;

public final class NetworkFailure implements AuthError {
    public final String message;

    public NetworkFailure(String message) {
        this.message = message;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof NetworkFailure) && this.message.equals(((NetworkFailure) obj).message)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return androidx.compose.runtime.b_2.l("NetworkFailure(message=", this.message, ")");
    }
}
