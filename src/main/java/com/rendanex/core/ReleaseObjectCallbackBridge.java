/*
 * Handles the native release-object callback by removing the given token from the shared registry,
 * whatever kind of handle it belongs to.
 */
package com.rendanex.core;

import com.sun.jna.Pointer;

public final class ReleaseObjectCallbackBridge implements JnaCallbackRegistry$ReleaseObjectCallback {
    public final CallbackRegistry registry;

    public ReleaseObjectCallbackBridge(CallbackRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void invoke(Pointer token) {
        this.registry.unregisterToken(token);
    }
}
