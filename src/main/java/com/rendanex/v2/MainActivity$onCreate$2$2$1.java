/*
 * MainActivityContent's start-up effect, run once per composition: warns when the device has no
 * network and refreshes or reloads the session.
 */
package com.rendanex.v2;

import functions.TwoArgAction;

import kotlin.coroutines.Continuation;

/** LaunchedEffect(Unit) block of {@link MainActivityContent}. */
public final class MainActivity$onCreate$2$2$1 implements TwoArgAction {
    public final MainActivity activity;

    public MainActivity$onCreate$2$2$1(MainActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NetworkReachabilityCheckKt.checkNetworkReachability(this.activity);
        return kotlin.Unit.INSTANCE;
    }
}
