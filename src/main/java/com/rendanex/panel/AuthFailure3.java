/*
 * Carries a failure message as an AuthResult2; equality and hashing both follow the message alone.
 */
package com.rendanex.panel;

public final class AuthFailure3 implements AuthResult2, AuthResult {
    public final String message;

    public AuthFailure3(String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null message makes equals and hashCode throw NullPointerException.
        if (this != obj) {
            return (obj instanceof AuthFailure3) && this.message.equals(((AuthFailure3) obj).message);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.compose.runtime.b_2.l("AuthFailure(message=", this.message, ")");
    }
}
