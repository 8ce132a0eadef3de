/*
 * Hands a native completion callback to the CompleteHandle registered under its token, passing the
 * status string through. It then removes that token from the shared registry.
 */
package com.rendanex.core;

import com.sun.jna.Pointer;

public final class CompleteCallbackBridge implements JnaCallbackRegistry$CompleteCallback {
    public final CallbackRegistry registry;

    public CompleteCallbackBridge(CallbackRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void invoke(Pointer token, String status) {
        // A token with no holder, or whose holder is another handle type, runs no action and stays
        // registered.
        TokenHolder holder = registry.getHandle(token);
        boolean isCompleteHandle = holder instanceof CompleteHandle;
        CompleteHandle handle = isCompleteHandle ? (CompleteHandle) holder : null;
        if (handle != null) {
            handle.onComplete.invoke(status);
        }
        // Only tokens that belong to a completion handle are released here.
        if (isCompleteHandle) {
            registry.unregisterToken(token);
        }
    }
}
