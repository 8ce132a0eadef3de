/*
 * Pairs a native token with the action to run on completion. CompleteCallbackBridge finds it by
 * token, invokes onComplete with the status string and then unregisters the token.
 */
package com.rendanex.core;

import com.sun.jna.Memory;

import kotlin.jvm.functions.Function1;

public final class CompleteHandle implements TokenHolder {
    public final Memory token;
    public final Function1 onComplete;

    public CompleteHandle(Memory token, Function1 onComplete) {
        this.token = token;
        this.onComplete = onComplete;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CompleteHandle)) {
                return false;
            }
            CompleteHandle completeHandle = (CompleteHandle) obj;
            if (!this.token.equals(completeHandle.token) || !this.onComplete.equals(completeHandle.onComplete)) {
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
        // Computes onComplete's hash plus 31 times the token's hash, so equal tokens and equal
        // actions give equal hashes, as equals requires.
        return this.onComplete.hashCode() + (this.token.hashCode() * 31);
    }

    public String toString() {
        return "CompletionHandle(token=" + this.token + ", onComplete=" + this.onComplete + ")";
    }
}
