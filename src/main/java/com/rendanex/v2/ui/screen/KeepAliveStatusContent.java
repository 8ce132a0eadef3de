/*
 * Emits three keep-alive status rows through KeepAliveGuideScreen.InfoRow, with d_2.f called
 * between them: foreground runtime status, auto-restart, and battery whitelist. The running and
 * batteryWhitelisted flags, captured at construction, choose both the status text and its color
 * from the Material color scheme read through r0_2.a. The auto-restart row does not depend on
 * either flag.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.R;

public final class KeepAliveStatusContent implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final boolean running;
    public final boolean batteryWhitelisted;

    public KeepAliveStatusContent(boolean running, boolean batteryWhitelisted) {
        this.running = running;
        this.batteryWhitelisted = batteryWhitelisted;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.layout.u scope = (androidx.compose.foundation.layout.u) scopeArg;
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        int intValue = (Integer) changedArg;
        scope.getClass();
        androidx.compose.runtime.o_2 composerImpl;
        // Skip the content when nothing changed and the composer allows skipping.
        if ((intValue & 0x11) == 16 && (composerImpl = (androidx.compose.runtime.o_2) composer).z()) {
            composerImpl.M();
            return kotlin.Unit.INSTANCE;
        }
        // The first row describes the foreground service, and its status text follows the running
        // flag.
        String statusLabel = com.bumptech.glide.d_2.X(composer, R.string.v2_clash_keep_alive_runtime_status_label);
        String statusDesc = com.bumptech.glide.d_2.X(composer, R.string.v2_keep_alive_guide_foreground_desc);
        boolean running = this.running;
        androidx.compose.runtime.o_2 statusComposer;
        int statusRes;
        int statusKey;
        // Each branch pairs its string resource with a distinct group key, so the running and
        // stopped variants are tracked as separate groups.
        if (running) {
            statusComposer = (androidx.compose.runtime.o_2) composer;
            statusRes = R.string.v2_keep_alive_guide_status_running;
            statusKey = -259481877;
        } else {
            statusComposer = (androidx.compose.runtime.o_2) composer;
            statusRes = R.string.v2_keep_alive_guide_status_stopped;
            statusKey = -259377717;
        }
        String statusText = androidx.compose.runtime.b_2.g(statusComposer, statusKey, statusRes, statusComposer, false);
        long statusColor;
        // Running uses the scheme's field a and stopped uses field s. Each lookup is wrapped
        // between S with its own key and q(false), which keeps the two branches separate in the
        // composition.
        if (running) {
            androidx.compose.runtime.o_2 colorComposer = (androidx.compose.runtime.o_2) composer;
            colorComposer.S(-259227739);
            statusColor = ((androidx.compose.material3.p0_2) colorComposer.k(androidx.compose.material3.r0_2.a)).a;
            colorComposer.q(false);
        } else {
            androidx.compose.runtime.o_2 colorComposer = (androidx.compose.runtime.o_2) composer;
            colorComposer.S(-259149092);
            statusColor = ((androidx.compose.material3.p0_2) colorComposer.k(androidx.compose.material3.r0_2.a)).s;
            colorComposer.q(false);
        }
        KeepAliveGuideScreen.InfoRow(0, statusColor, composer, statusLabel, statusDesc, statusText);
        // This same call, with the same arguments, separates the first row from the second and the
        // second from the third.
        com.bumptech.glide.d_2.f(0.0f, composer, 0, 1);
        String autoRestartLabel = com.bumptech.glide.d_2.X(composer, R.string.v2_keep_alive_guide_auto_restart_label);
        String autoRestartDesc = com.bumptech.glide.d_2.X(composer, R.string.v2_keep_alive_guide_auto_restart_desc);
        // Auto-restart always shows the enabled text in the field a color, whatever the two flags
        // hold.
        String autoRestartText = com.bumptech.glide.d_2.X(composer, R.string.v2_keep_alive_guide_status_enabled);
        androidx.compose.runtime.r2_2 colorSchemeLocal = androidx.compose.material3.r0_2.a;
        androidx.compose.runtime.o_2 impl = (androidx.compose.runtime.o_2) composer;
        KeepAliveGuideScreen.InfoRow(0, ((androidx.compose.material3.p0_2) impl.k(colorSchemeLocal)).a, composer, autoRestartLabel, autoRestartDesc, autoRestartText);
        com.bumptech.glide.d_2.f(0.0f, composer, 0, 1);
        String batteryLabel = com.bumptech.glide.d_2.X(composer, R.string.v2_clash_keep_alive_battery_label);
        String whitelistDesc = com.bumptech.glide.d_2.X(composer, R.string.v2_keep_alive_guide_whitelist_desc);
        // The battery row follows the same pattern as the running row: a key and resource pair
        // chooses the text, then a second branch chooses the color.
        boolean whitelisted = this.batteryWhitelisted;
        int whitelistKey;
        int whitelistRes;
        if (whitelisted) {
            whitelistKey = -258363893;
            whitelistRes = R.string.v2_keep_alive_guide_status_granted;
        } else {
            whitelistKey = -258259733;
            whitelistRes = R.string.v2_keep_alive_guide_status_missing;
        }
        String whitelistText = androidx.compose.runtime.b_2.g(impl, whitelistKey, whitelistRes, impl, false);
        long whitelistColor;
        // Whitelisted uses field a, the same color as the running and auto-restart rows, while a
        // missing whitelist uses field w.
        if (whitelisted) {
            impl.S(-258111739);
            whitelistColor = ((androidx.compose.material3.p0_2) impl.k(colorSchemeLocal)).a;
            impl.q(false);
        } else {
            impl.S(-258033433);
            whitelistColor = ((androidx.compose.material3.p0_2) impl.k(colorSchemeLocal)).w;
            impl.q(false);
        }
        KeepAliveGuideScreen.InfoRow(0, whitelistColor, composer, batteryLabel, whitelistDesc, whitelistText);
        return kotlin.Unit.INSTANCE;
    }
}
