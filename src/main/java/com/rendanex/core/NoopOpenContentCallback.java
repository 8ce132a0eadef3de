/*
 * Answers every native open-content request with 0 and ignores all three of its arguments.
 */
package com.rendanex.core;

import com.sun.jna.Pointer;

public final class NoopOpenContentCallback implements JnaCallbackRegistry$OpenContentCallback {
    @Override
    public int invoke(String authority, Pointer uriToken, int opaqueFid) {
        return 0;
    }
}
