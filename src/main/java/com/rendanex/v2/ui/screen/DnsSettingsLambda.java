/*
 * Holds the DNS-related arguments for a later call of ComposeScreens.P and replays them whenever
 * it is invoked with two arguments. The constructor only stores values. Each invoke forwards the
 * stored fields in declaration order, together with the first argument cast to k_2 and an int
 * obtained from d_2.Z(9).
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.k_2;
import com.rendanex.app.ControllerDiagnosticsUiState;
import com.rendanex.app.DnsEnhancedMode;
import functions.TwoArgAction;
import kotlin.Unit;

public final class DnsSettingsLambda implements TwoArgAction {
    public final ControllerDiagnosticsUiState settings;
    public final boolean enabled;
    public final boolean secure;
    public final String host;
    public final DnsEnhancedMode mode;
    public final boolean verbose;

    public DnsSettingsLambda(ControllerDiagnosticsUiState settings, boolean enabled, boolean secure, String host, DnsEnhancedMode mode, boolean verbose, int n) {
        this.settings = settings;
        this.enabled = enabled;
        this.secure = secure;
        this.host = host;
        this.mode = mode;
        this.verbose = verbose;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        k_2 composer = (k_2)object;
        ((Number)object2).intValue();
        int n = d_2.Z((int)9);
        ComposeScreens.P(this.settings, this.enabled, this.secure, this.host, this.mode, this.verbose, composer, n);
        return Unit.INSTANCE;
    }
}
