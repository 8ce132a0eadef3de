/*
 * On any broadcast, calls D() on a new y_2 built from the application context and
 * VpnRuntimeStateBus.gson, then pushes the result into VpnRuntimeStateBus.snapshotState.
 */
package com.rendanex.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.common.reflect.y_2;

public final class ProxyStateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The intent is never read, so every delivered broadcast triggers the update unless a
        // context is null.
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                VpnRuntimeStateBus.snapshotState.setValue(new y_2(applicationContext, VpnRuntimeStateBus.gson).D());
            }
        }
    }
}
