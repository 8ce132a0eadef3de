/*
 * Holds a failure message as an AuthOutcome2, with equality and hash code taken from the message
 * alone.
 */
package com.rendanex.panel;

public final class AuthFailureResult implements AuthOutcome2 {
    public final String message;

    public AuthFailureResult(String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        // Matches only another AuthFailureResult with an equal message; a null message throws
        // NullPointerException.
        if (this != obj) {
            return (obj instanceof AuthFailureResult) && this.message.equals(((AuthFailureResult) obj).message);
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
