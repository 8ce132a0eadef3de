/*
 * Holds the arguments for one call to com.bumptech.glide.d_2.d and replays them with the composer
 * it is invoked with, returning Unit.INSTANCE.
 */
package app.ui.compose;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.k_2;
import androidx.compose.ui.q_2;

import functions.NoArgAction;
import functions.TwoArgAction;

import kotlin.Unit;

public final class LabeledControl implements TwoArgAction {
    public final String label;
    public final NoArgAction action;
    public final boolean enabled;
    public final q_2 modifier;
    public final boolean selected;
    public final int flags;
    /**
     * Passed unchanged as the last argument, unlike flags, which goes through d_2.Z first.
     */
    public final int flagsMask;

    public LabeledControl(String label, NoArgAction action, boolean enabled, q_2 modifier, boolean selected, int flags, int flagsMask) {
        this.label = label;
        this.action = action;
        this.enabled = enabled;
        this.modifier = modifier;
        this.selected = selected;
        this.flags = flags;
        this.flagsMask = flagsMask;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        k_2 composer = (k_2) composerArg;
        // The stored flags are ORed with 1 before d_2.Z; the incoming changedArg is only checked
        // to be a non-null Integer and is otherwise ignored.
        int changedFlags = d_2.Z(this.flags | 1);
        com.bumptech.glide.d_2.d(this.label, this.action, this.enabled, this.modifier, this.selected, composer, changedFlags, this.flagsMask);
        return Unit.INSTANCE;
    }
}
