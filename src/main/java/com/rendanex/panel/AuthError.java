/*
 * AuthOutcome carrying only a message; equals and hashCode use just that text, and toString prints
 * it under the label AuthFailure.
 */
package com.rendanex.panel;

public final class AuthError implements AuthOutcome {
    public final String message;

    public AuthError(String message) {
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
            return (obj instanceof AuthError) && this.message.equals(((AuthError) obj).message);
        }
        return true;
    }
}
