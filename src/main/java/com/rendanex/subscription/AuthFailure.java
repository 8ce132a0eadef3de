/*
 * A SubscriptionResult variant that carries only a message string. Equality, hash code and the
 * text form all depend on that message alone, so two failures with the same text are equal.
 */
package com.rendanex.subscription;

public final class AuthFailure implements SubscriptionResult {

    public final String message;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthFailure)) {
            return false;
        }
        AuthFailure authFailure = (AuthFailure) other;
        if (!this.message.equals(authFailure.message)) {
            return false;
        }
        return true;
    }

    public AuthFailure(String message) {
        this.message = message;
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
