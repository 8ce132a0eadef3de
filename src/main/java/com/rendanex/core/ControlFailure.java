/*
 * Failure case of ControlResult that holds only an error message, and that message alone decides
 * equality and hashing.
 */
package com.rendanex.core;

public final class ControlFailure implements ControlResult {
    public final String message;

    public ControlFailure(String message) {
        this.message = message;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // The message is dereferenced directly here and in hashCode, so it must be non-null.
            return (obj instanceof ControlFailure) && this.message.equals(((ControlFailure) obj).message);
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
