/*
 * Reacts to a broadcast whose action is the runtime stop request by sending a stop action to
 * NinjaVpnService and then one to NinjaCoreService, both through startService on the application
 * context. A null context, a null application context and every other action are ignored.
 */
package com.rendanex.vpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NinjaRuntimeCommandReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return;
        }
        // A null intent counts as a missing action and so reaches the early return below.
        final String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            return;
        }
        if (action.equals("com.rendanex.runtime.ACTION_RUNTIME_REQUEST_STOP")) {
            // Stop both the VPN service and the core service.
            Intent vpnStopIntent = new Intent(appContext, NinjaVpnService.class);
            vpnStopIntent.setAction("com.rendanex.vpn.STOP");
            appContext.startService(vpnStopIntent);
            Intent coreStopIntent = new Intent(appContext, NinjaCoreService.class);
            coreStopIntent.setAction("com.rendanex.runtime.CORE_STOP");
            appContext.startService(coreStopIntent);
        }
    }
}
