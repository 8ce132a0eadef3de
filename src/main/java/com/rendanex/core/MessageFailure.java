/*
 * Failure case of ErrorResult that holds only a message. Two failures are equal when their
 * messages are equal, and the message must be non-null for equals and hashCode.
 */
package com.rendanex.core;

public final class MessageFailure implements ErrorResult {
    public final String message;

    public MessageFailure(String message) {
        this.message = message;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof MessageFailure) && this.message.equals(((MessageFailure) obj).message);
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
