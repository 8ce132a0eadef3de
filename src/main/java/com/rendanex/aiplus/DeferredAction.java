/*
 * Holds one call until invoke runs it, chosen by kind: 0 calls resetStaleHome on a
 * RuntimeConfigBuilder with a PreparedRuntime, 1 passes both to
 * VnetRuntimeCoordinator.isRuntimeProfileReady, and any other kind calls loadSelectionsLocked on a
 * RuntimeSelectionStore with a String. target and argument must have the types that kind casts
 * them to, or invoke throws ClassCastException.
 */
package com.rendanex.aiplus;

import com.rendanex.core.PreparedRuntime;
import com.rendanex.core.RuntimeConfigBuilder;
import com.rendanex.core.RuntimeSelectionStore;
import com.rendanex.vnet.VnetRuntimeCoordinator;

import functions.NoArgAction;

public final class DeferredAction implements NoArgAction {
    public final Object argument;
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((RuntimeConfigBuilder) this.target).resetStaleHome((PreparedRuntime) this.argument);
            case 1:
                return VnetRuntimeCoordinator.isRuntimeProfileReady((RuntimeConfigBuilder) this.target, (PreparedRuntime) this.argument);
            default:
                return ((RuntimeSelectionStore) this.target).loadSelectionsLocked((String) this.argument);
        }
    }
}
