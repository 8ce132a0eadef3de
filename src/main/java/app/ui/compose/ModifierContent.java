/*
 * Stores a modifier, a content value and two flag ints, and on invocation forwards them with the
 * given composer to com.bumptech.glide.d_2.i, returning Unit.INSTANCE.
 */
package app.ui.compose;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.internal.a_2;
import androidx.compose.runtime.k_2;
import androidx.compose.ui.q_2;

import functions.TwoArgAction;

import kotlin.Unit;

public final class ModifierContent implements TwoArgAction {
    public final q_2 modifier;
    public final a_2 content;
    public final int changed;
    public final int defaultFlags;

    public ModifierContent(q_2 modifier, a_2 content, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).getClass();
        k_2 composer = (k_2) composerArg;
        // Only changed is ORed with 1 and run through d_2.Z; defaultFlags goes through as is, and
        // changedArg is ignored beyond its Integer cast.
        int changedFlags = d_2.Z(this.changed | 1);
        com.bumptech.glide.d_2.i(this.modifier, this.content, composer, changedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
