/*
 * Success case of PlaceholderMarker that carries the selected RuntimeMode and a message, and
 * toString shows both.
 */
package com.rendanex.core;

import com.rendanex.app.RuntimeMode;

public final class ModeSuccess implements PlaceholderMarker {
    public final RuntimeMode mode;
    public final String message;

    public ModeSuccess(RuntimeMode mode, String message) {
        this.mode = mode;
        this.message = message;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ModeSuccess)) {
                return false;
            }
            ModeSuccess modeSuccess = (ModeSuccess) obj;
            if (this.mode != modeSuccess.mode || !this.message.equals(modeSuccess.message)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // The hash is the mode's hash times 31 plus the message's hash, so both fields affect it,
        // and both must be non-null.
        return this.message.hashCode() + (this.mode.hashCode() * 31);
    }

    public final String toString() {
        return "Success(mode=" + this.mode + ", message=" + this.message + ")";
    }
}
