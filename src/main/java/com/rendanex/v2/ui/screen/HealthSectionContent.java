/*
 * Draws a three-row health summary for the core engine, network interface and DNS resolver. Each
 * row is built by ComposeScreens.HealthLevelItem from a resource label, a status text and a
 * HealthLevel, with a d_2.f call placed between rows. The core row derives both its text and its
 * level from coreReady. The network row shows networkStatus and takes its level from networkUp.
 * The DNS row uses the given status and level as they are.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import com.rendanex.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class HealthSectionContent implements Function3 {
    public final boolean coreReady;
    public final HealthLevel dnsLevel;
    public final String dnsStatus;
    public final String networkStatus;
    public final boolean networkUp;

    public HealthSectionContent(boolean coreReady, String networkStatus, boolean networkUp, String dnsStatus, HealthLevel dnsLevel) {
        this.coreReady = coreReady;
        this.networkStatus = networkStatus;
        this.networkUp = networkUp;
        this.dnsStatus = dnsStatus;
        this.dnsLevel = dnsLevel;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        ComposerImpl composerImpl;
        // Drawing is skipped only when the masked changed bits match and the composer reports that
        // it is skipping.
        if ((changed & 17) == 16 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            String coreLabel = com.bumptech.glide.d_2.X(composer, R.string.v2_diag_health_core_engine);
            boolean ready = this.coreReady;
            ComposerImpl impl = (ComposerImpl) composer;
            // Readiness picks the status string, each choice under its own group key, and also
            // picks the level. True gives the initialized text with Healthy; false gives the
            // pending text with Degraded.
            ComposeScreens.HealthLevelItem(coreLabel, !ready ? androidx.compose.runtime.b_2.g(impl, -214567357, R.string.v2_diag_health_core_pending, impl, false) : androidx.compose.runtime.b_2.g(impl, -214661442, R.string.v2_diag_health_ready_initialized, impl, false), ready ? HealthLevel.Healthy : HealthLevel.Degraded, composer, 0);
            com.bumptech.glide.d_2.f(0.0f, composer, 0, 1);
            String networkLabel = com.bumptech.glide.d_2.X(composer, R.string.v2_diag_health_network_interface);
            // Only networkUp sets the level, and networkStatus is shown as given, so the text and
            // the level are independent inputs from the caller.
            HealthLevel healthLevel = this.networkUp ? HealthLevel.Healthy : HealthLevel.Degraded;
            ComposeScreens.HealthLevelItem(networkLabel, this.networkStatus, healthLevel, composer, 0);
            com.bumptech.glide.d_2.f(0.0f, composer, 0, 1);
            // The DNS level is passed through unchanged, making this the only row whose level is
            // not derived from a boolean.
            ComposeScreens.HealthLevelItem(com.bumptech.glide.d_2.X(composer, R.string.v2_diag_health_dns_resolver), this.dnsStatus, this.dnsLevel, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
