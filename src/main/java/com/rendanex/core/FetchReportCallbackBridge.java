/*
 * Runs the onReport action of the FetchHandle registered under the token for each native report.
 * Unlike the completion bridge, it never unregisters the token.
 */
package com.rendanex.core;

import com.sun.jna.Pointer;

public final class FetchReportCallbackBridge implements JnaCallbackRegistry$FetchReportCallback {
    public final CallbackRegistry registry;

    public FetchReportCallbackBridge(CallbackRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void invoke(Pointer token, String report) {
        TokenHolder holder = registry.getHandle(token);
        FetchHandle handle = holder instanceof FetchHandle ? (FetchHandle) holder : null;
        if (handle != null) {
            handle.onReport.invoke(report);
        }
    }
}
