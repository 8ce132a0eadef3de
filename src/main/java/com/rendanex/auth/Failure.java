/*
 * An AuthOutcome that reports an unsuccessful result with one message. Equality and hash follow
 * the message only, so a null message would make them throw.
 */
package com.rendanex.auth;

public final class Failure implements AuthOutcome {
    public final String message;

    public Failure(String message) {
        this.message = message;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof Failure) && this.message.equals(((Failure) obj).message)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return androidx.compose.runtime.b_2.l("Failure(message=", this.message, ")");
    }
}
