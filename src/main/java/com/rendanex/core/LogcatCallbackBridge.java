/*
 * Passes each native logcat line to the LogcatHandle registered under the callback's token. It
 * returns 0 to the native side whether or not a handle was found.
 */
package com.rendanex.core;

import com.sun.jna.Pointer;

import kotlin.jvm.functions.Function1;

public final class LogcatCallbackBridge implements JnaCallbackRegistry$LogcatReceivedCallback {
    public final CallbackRegistry registry;

    public LogcatCallbackBridge(CallbackRegistry registry) {
        this.registry = registry;
    }

    @Override
    public int invoke(Pointer token, String message) {
        TokenHolder holder = registry.getHandle(token);
        LogcatHandle handle = holder instanceof LogcatHandle ? (LogcatHandle) holder : null;
        if (handle != null) {
            Function1 onLogcat = handle.onLogcat;
            // A null line from native code is turned into an empty string, so onLogcat never
            // receives null.
            if (message == null) {
                message = "";
            }
            onLogcat.invoke(message);
        }
        return 0;
    }
}
