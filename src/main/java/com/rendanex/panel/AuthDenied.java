/*
 * AuthState carrying only a message; equals and hashCode use just that text, and toString labels
 * it AuthFailure.
 */
package com.rendanex.panel;

public final class AuthDenied implements AuthState {
    public final String message;

    public AuthDenied(String message) {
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
            return (obj instanceof AuthDenied) && this.message.equals(((AuthDenied) obj).message);
        }
        return true;
    }
}
