/*
 * The single item of the diagnostics log console while it has no lines: the empty message of the
 * filter in force (no problem lines under the problems filter, no lines at all otherwise). The
 * variant given at construction is kept for the callers' form and does not change the message.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.k_2;
import com.rendanex.R;

import kotlin.jvm.functions.Function3;

public final class AppHost implements Function3 {
    public final DiagnosticsLogFilter filter;
    public final int variant;

    public AppHost(DiagnosticsLogFilter filter, int variant) {
        this.filter = filter;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        k_2 c = (k_2) composer;
        int message = this.filter == DiagnosticsLogFilter.Problems ? R.string.v2_diag_no_problem_logs : R.string.v2_diag_no_traffic_logs;
        ComposeScreens.CenteredLabel(com.bumptech.glide.d_2.X(c, message), c, 0);
        return kotlin.Unit.INSTANCE;
    }
}
