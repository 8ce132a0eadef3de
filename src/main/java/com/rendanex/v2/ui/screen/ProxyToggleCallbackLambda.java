/*
 * A switch of the proxy and LAN rows of ClashSettingsSection (every variant but 0): sends the
 * toggle that its kind names to the section's onAction. Kinds 2 to 6 are the system proxy, LAN
 * access, traffic in the notification, allow bypass and the private-network bypass, in the order
 * the rows are drawn.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.v2.ui.vm.ToggleAllowBypassAction;
import com.rendanex.v2.ui.vm.ToggleAllowLanAccessAction;
import com.rendanex.v2.ui.vm.ToggleBypassPrivateNetworkAction;
import com.rendanex.v2.ui.vm.ToggleSystemProxyAction;
import com.rendanex.v2.ui.vm.ToggleTrafficInNotificationAction;

import lambda.Lambda0;
import lambda.Lambda1;

public final class ProxyToggleCallbackLambda implements Lambda0 {
    public final Lambda1 onAction;
    public final int kind;

    public ProxyToggleCallbackLambda(Lambda1 onAction, int kind) {
        this.onAction = onAction;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                this.onAction.invoke(ToggleSystemProxyAction.INSTANCE);
                break;
            case 3:
                this.onAction.invoke(ToggleAllowLanAccessAction.INSTANCE);
                break;
            case 4:
                this.onAction.invoke(ToggleTrafficInNotificationAction.INSTANCE);
                break;
            case 5:
                this.onAction.invoke(ToggleAllowBypassAction.INSTANCE);
                break;
            default:
                this.onAction.invoke(ToggleBypassPrivateNetworkAction.INSTANCE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
