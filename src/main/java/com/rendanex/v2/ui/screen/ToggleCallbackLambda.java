/*
 * A switch of the DNS rows of ClashSettingsSection (variant 0): sends the toggle that its kind
 * names to the section's onAction. Kinds 21 to 26 are DNS hijacking, strict routing, persistent
 * fake IP, pre-resolve, built-in DNS and the DNS leak guard, in the order the rows are drawn.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.v2.ui.vm.ToggleBuiltinDnsAction;
import com.rendanex.v2.ui.vm.ToggleDnsHijackAction;
import com.rendanex.v2.ui.vm.ToggleDnsLeakGuardAction;
import com.rendanex.v2.ui.vm.TogglePreResolveNodesAction;
import com.rendanex.v2.ui.vm.ToggleStoreFakeIpAction;
import com.rendanex.v2.ui.vm.ToggleStrictRouteAction;

import lambda.Lambda0;
import lambda.Lambda1;

public final class ToggleCallbackLambda implements Lambda0 {
    public final Lambda1 onAction;
    public final int kind;

    public ToggleCallbackLambda(Lambda1 onAction, int kind) {
        this.onAction = onAction;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 21:
                this.onAction.invoke(ToggleDnsHijackAction.INSTANCE);
                break;
            case 22:
                this.onAction.invoke(ToggleStrictRouteAction.INSTANCE);
                break;
            case 23:
                this.onAction.invoke(ToggleStoreFakeIpAction.INSTANCE);
                break;
            case 24:
                this.onAction.invoke(TogglePreResolveNodesAction.INSTANCE);
                break;
            case 25:
                this.onAction.invoke(ToggleBuiltinDnsAction.INSTANCE);
                break;
            default:
                this.onAction.invoke(ToggleDnsLeakGuardAction.INSTANCE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
