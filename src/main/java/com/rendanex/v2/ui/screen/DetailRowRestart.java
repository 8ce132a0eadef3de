/*
 * Holds the arguments of a ComposeScreens.DetailRow call and replays that call from invoke, using the
 * stored changed bits rather than the value passed in.
 */
package com.rendanex.v2.ui.screen;

import functions.TwoArgAction;

public final class DetailRowRestart implements TwoArgAction {
    public final String title;
    /**
     * Raw long passed straight through to DetailRow.
     */
    public final long tint;
    public final String value;
    public final String subtitle;
    public final androidx.compose.ui.q_2 modifier;
    public final int changed;

    public DetailRowRestart(String title, long tint, String value, String subtitle, androidx.compose.ui.q_2 modifier, int changed) {
        this.title = title;
        this.tint = tint;
        this.value = value;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing with 1 forces the lowest bit on before d_2.Z, so changed 4 becomes 5; the unboxed
        // changedArg is not used.
        int updated = androidx.compose.runtime.d_2.Z(this.changed | 1);
        ComposeScreens.DetailRow(this.title, this.tint, this.value, this.subtitle, this.modifier, composer, updated);
        return kotlin.Unit.INSTANCE;
    }
}
