/*
 * Packs one of three deferred static calls into a NoArgAction. The kind field chooses which helper
 * invoke runs, target is cast to that helper's receiver class, and argument is its single
 * parameter.
 */
package com.rendanex.vpn;

import android.content.ComponentCallbacks2;

import androidx.annotation.NonNull;

import com.rendanex.core.PreparedRuntime;

import functions.NoArgAction;

public final class DispatchingAction implements NoArgAction {
    public final int kind;
    public final ComponentCallbacks2 target;
    public final Object argument;

    public DispatchingAction(ComponentCallbacks2 target, Object argument, int i) {
        this.kind = i;
        this.target = target;
        this.argument = argument;
    }

    @NonNull
    @Override
    public final Object invoke() {
        // Kind 0 expects a NinjaCoreService with a PreparedRuntime, and kind 1 expects a
        // NinjaVpnService with a PreparedRuntime. Any other kind expects a
        // NinjaRuntimeStatusProvider with a String, so a mismatched pair throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return NinjaCoreService$handleStart$1.invoke$lambda$0((NinjaCoreService) this.target, (PreparedRuntime) this.argument);
            case 1:
                return NinjaVpnService$handleStart$1.invoke$lambda$1((NinjaVpnService) this.target, (PreparedRuntime) this.argument);
            default:
                return NinjaRuntimeStatusProvider.resolveStatus((NinjaRuntimeStatusProvider) this.target, (String) this.argument);
        }
    }
}
