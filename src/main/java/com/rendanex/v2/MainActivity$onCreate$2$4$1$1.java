/*
 * The VPN start request that MainScreenContent hands to NinjaV2App: when the view model asks for
 * a start, the Activity runs its permission flow (VpnPermissionAction).
 */
package com.rendanex.v2;

import functions.NoArgAction;

/** Reference to the Activity's VPN permission flow, passed as NinjaV2App's onRequestVpnPermission. */
public final class MainActivity$onCreate$2$4$1$1 implements NoArgAction, kotlin.reflect.d_2 {
    public final MainActivity activity;

    public MainActivity$onCreate$2$4$1$1(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        new VpnPermissionAction(this.activity).invoke();
        return kotlin.Unit.INSTANCE;
    }
}
