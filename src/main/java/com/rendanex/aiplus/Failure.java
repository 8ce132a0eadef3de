/*
 * Immutable result holding an error message; two instances are equal when their messages are
 * equal, and the hash is the message's hash, so equal values hash alike.
 */
package com.rendanex.aiplus;

public final class Failure implements AIPlusSessionNegotiation {
    public final String message;

    public Failure(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Failure) && this.message.equals(((Failure) obj).message);
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.compose.runtime.b_2.l("Failure(message=", this.message, ")");
    }
}
