/*
 * AuthResult carrying only a message; equals and hashCode use just that text, and toString labels
 * it AuthFailure.
 */
package com.rendanex.panel;

public final class AuthFailure implements AuthResult {
    public final String message;

    public AuthFailure(String message) {
        this.message = message;
    }

    public final String toString() {
        return "AuthFailure(message=" + this.message + ')';
    }

    public final int hashCode() {
        return this.message.hashCode();
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AuthFailure) && this.message.equals(((AuthFailure) obj).message);
        }
        return true;
    }
}
