/*
 * Pairs a native token with a TunCallbacks object so that the token can be resolved back to it
 * through TokenHolder. Equality compares both fields, and the hash is the callbacks' hash plus 31
 * times the token's hash, which keeps it consistent with equals.
 */
package com.rendanex.core;

import com.sun.jna.Memory;

public final class TunHandle implements TokenHolder {
    public final Memory token;
    public final TunCallbacks callbacks;

    public TunHandle(Memory token, TunCallbacks callbacks) {
        this.token = token;
        this.callbacks = callbacks;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TunHandle)) {
                return false;
            }
            TunHandle tunHandle = (TunHandle) obj;
            if (!this.token.equals(tunHandle.token) || !this.callbacks.equals(tunHandle.callbacks)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Memory getToken() {
        return this.token;
    }

    public int hashCode() {
        return this.callbacks.hashCode() + (this.token.hashCode() * 31);
    }

    public String toString() {
        return "TunHandle(token=" + this.token + ", callbacks=" + this.callbacks + ")";
    }
}
