/*
 * Wraps one of two NinjaVpnService static checks as a OneArgAction that returns a Boolean, with
 * kind choosing which check runs.
 */
package com.rendanex.vpn;

import androidx.annotation.NonNull;

import functions.OneArgAction;

public final class VpnServiceCallback implements OneArgAction {
    public final int kind;
    public final NinjaVpnService service;

    public VpnServiceCallback(NinjaVpnService ninjaVpnService, int i) {
        this.kind = i;
        this.service = ninjaVpnService;
    }

    @NonNull
    @Override
    public final Object invoke(Object obj) {
        // Kind 0 casts the argument to String for acceptsName. Every other kind unboxes an Integer
        // for protectSocket, so a null argument there throws NullPointerException.
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(NinjaVpnService.acceptsName(this.service, (String) obj));
            default:
                return Boolean.valueOf(NinjaVpnService.protectSocket(this.service, ((Integer) obj).intValue()));
        }
    }
}
