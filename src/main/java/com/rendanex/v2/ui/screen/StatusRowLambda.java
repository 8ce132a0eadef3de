/*
 * Captures a label, a flag, a duration in milliseconds and a second flag, and on each two-argument
 * invoke passes them to ComposeScreens.q0 along with the k_2 first argument and d_2.Z(3073).
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.k_2;
import functions.TwoArgAction;
import kotlin.Unit;

public final class StatusRowLambda implements TwoArgAction {
    public final String label;
    public final boolean active;
    public final long durationMillis;
    public final boolean dismissible;

    public StatusRowLambda(String label, boolean active, long durationMillis, boolean dismissible, int n) {
        this.label = label;
        this.active = active;
        this.durationMillis = durationMillis;
        this.dismissible = dismissible;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        k_2 composer = (k_2)object;
        ((Number)object2).intValue();
        // The int is fixed at 3073 on every call, whatever int arrives as the second argument.
        int n = d_2.Z((int)3073);
        ComposeScreens.q0(this.label, this.active, this.durationMillis, this.dismissible, composer, n);
        return Unit.INSTANCE;
    }
}
