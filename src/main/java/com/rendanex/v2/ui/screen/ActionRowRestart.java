/*
 * Replays ScreenComposables.ActionRow with the stored action, taking the composer from the first
 * argument of invoke.
 */
package com.rendanex.v2.ui.screen;

import functions.OneArgAction;
import functions.TwoArgAction;

public final class ActionRowRestart implements TwoArgAction {
    public final OneArgAction action;
    public final int changed;

    public ActionRowRestart(OneArgAction action, int changed) {
        this.action = action;
        this.changed = changed;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // The stored changed bits with bit 0 forced on go through d_2.Z, so 2 becomes 3;
        // changedArg is unboxed and dropped.
        int updated = androidx.compose.runtime.d_2.Z(this.changed | 1);
        ScreenComposables.ActionRow(this.action, composer, updated);
        return kotlin.Unit.INSTANCE;
    }
}
