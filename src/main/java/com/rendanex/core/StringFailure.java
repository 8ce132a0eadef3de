/*
 * Failure value that holds one non-null message used for equality and hashing. Unlike the other
 * failure types here, it implements no result interface.
 */
package com.rendanex.core;

public final class StringFailure {
    public final String message;

    public StringFailure(String message) {
        this.message = message;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof StringFailure) && this.message.equals(((StringFailure) obj).message);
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
