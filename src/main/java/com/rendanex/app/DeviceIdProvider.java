/*
 * Supplies a device id: the one on the current auth session when it exists and is not blank,
 * otherwise the locally stored id from the auth store.
 */
package com.rendanex.app;

import com.rendanex.auth.AuthSession;

import functions.NoArgAction;

public final class DeviceIdProvider implements NoArgAction {
    public final BootstrapDelegate session;

    public DeviceIdProvider(BootstrapDelegate session) {
        this.session = session;
    }

    @Override
    public final Object invoke() {
        BootstrapDelegate session = this.session;
        AuthSession v = session.getViewModel().currentState().getAuthState().getSession();
        String deviceId = v != null ? v.getDeviceId() : null;
        // Read before the check, so the store is queried even when the session id ends up being
        // returned.
        String nativeModeState = session.getViewModel().getAuthRepository().deviceStore.getDeviceId();
        // Prefer the session's device id unless it is blank
        if (deviceId != null && !kotlin.text.n_2.v0(deviceId)) {
            return deviceId;
        }
        return nativeModeState;
    }
}
