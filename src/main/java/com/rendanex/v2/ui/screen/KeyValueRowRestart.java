/*
 * Keeps the arguments of a ComposeScreens.InfoRow (key-value row) call and re-issues that call
 * from invoke with the caller's composer.
 */
package com.rendanex.v2.ui.screen;

import functions.TwoArgAction;

public final class KeyValueRowRestart implements TwoArgAction {
    public final String label;
    public final String value;
    public final boolean highlighted;
    public final int changed;
    /**
     * Passed unchanged as the last argument of KeyValueRow, unlike changed, which is altered
     * first.
     */
    public final int defaultMask;

    public KeyValueRowRestart(String label, String value, boolean highlighted, int changed, int defaultMask) {
        this.label = label;
        this.value = value;
        this.highlighted = highlighted;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // changed | 1 sets bit 0, so 6 becomes 7, before d_2.Z; the changedArg given to invoke is
        // unboxed but not used.
        int updated = androidx.compose.runtime.d_2.Z(this.changed | 1);
        ComposeScreens.InfoRow(this.label, this.value, this.highlighted, composer, updated, this.defaultMask);
        return kotlin.Unit.INSTANCE;
    }
}
