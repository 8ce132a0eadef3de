/*
 * Failure case of PlaceholderMarker, alongside ModeSuccess. It carries a non-null message that
 * alone decides equality and hashing.
 */
package com.rendanex.core;

public final class StatusFailure implements PlaceholderMarker {
    public final String message;

    public StatusFailure(String message) {
        this.message = message;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof StatusFailure) && this.message.equals(((StatusFailure) obj).message);
        }
        return true;
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return androidx.compose.runtime.b_2.l("Failure(message=", this.message, ")");
    }
}
