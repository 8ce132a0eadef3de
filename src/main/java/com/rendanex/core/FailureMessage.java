/*
 * Immutable value carrying one message under the SealedStateMarker type; equals and hashCode
 * depend only on that text, so instances with equal text are interchangeable.
 */
package com.rendanex.core;

public final class FailureMessage implements SealedStateMarker {
    public final String message;

    public FailureMessage(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof FailureMessage) && message.equals(((FailureMessage) obj).message);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return message.hashCode();
    }

    public final String toString() {
        return "Failure(message=" + message + ')';
    }
}
