/*
 * Passes the native fetch completion to the matching FetchHandle's onComplete with the error
 * string unchanged, then releases the token.
 */
package com.rendanex.core;

import com.sun.jna.Pointer;

public final class FetchCompleteCallbackBridge implements JnaCallbackRegistry$FetchCompleteCallback {
    public final CallbackRegistry registry;

    public FetchCompleteCallbackBridge(CallbackRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void invoke(Pointer token, String error) {
        // A token that belongs to another kind of handle is neither invoked nor released by this
        // bridge.
        TokenHolder holder = registry.getHandle(token);
        boolean isFetchHandle = holder instanceof FetchHandle;
        FetchHandle handle = isFetchHandle ? (FetchHandle) holder : null;
        if (handle != null) {
            handle.onComplete.invoke(error);
        }
        // Only tokens that belong to a fetch handle are released here.
        if (isFetchHandle) {
            registry.unregisterToken(token);
        }
    }
}
