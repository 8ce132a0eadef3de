/*
 * A value object for a failed result, compared and hashed by its message alone.
 */
package com.rendanex.v2.ui.screen;

public final class FailedState implements FetchResult {
    public final String message;

    public FailedState(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FailedState) {
                FailedState failedState = (FailedState) other;
                // message must not be null, because both equals and hashCode call methods on it.
                // Two instances with the same text are equal; for example, two built with
                // "timeout" compare equal and hash alike.
                if (this.message.equals(failedState.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.compose.runtime.b_2.l("Failed(message=", this.message, ")");
    }
}
