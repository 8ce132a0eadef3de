/*
 * An AuthOutcome for a successful result with one message. Two instances with equal messages are
 * equal and hash alike, and the message must be non-null.
 */
package com.rendanex.auth;

public final class Success implements AuthOutcome {
    public final String message;

    public Success(String message) {
        this.message = message;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof Success) && this.message.equals(((Success) obj).message)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return androidx.compose.runtime.b_2.l("Success(message=", this.message, ")");
    }
}
