/*
 * An AuthError that carries one message. Equality and hashCode depend only on the message, so the
 * message must be non-null; toString renders it as AuthFailure(message=...).
 */
package com.rendanex.auth;

public final class AuthFailure implements AuthError {
    public final String message;

    public AuthFailure(String message) {
        this.message = message;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof AuthFailure) && this.message.equals(((AuthFailure) obj).message)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return androidx.compose.runtime.b_2.l("AuthFailure(message=", this.message, ")");
    }
}
