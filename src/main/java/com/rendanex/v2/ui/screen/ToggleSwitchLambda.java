/*
 * Captures the arguments for ScreenWidgets.SurfPowerButton and replays them when invoked with a
 * composer. It passes selected, enabled, checked, expanded, onClick and onValueChange in
 * constructor order.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleSwitchLambda implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final boolean expanded;
    public final int changed;
    public final Function0 onClick;
    public final Function1 onValueChange;
    public final boolean selected;

    public ToggleSwitchLambda(boolean selected, boolean enabled, boolean checked, boolean expanded, Function0 onClick, Function1 onValueChange, int changed) {
        this.selected = selected;
        this.enabled = enabled;
        this.checked = checked;
        this.expanded = expanded;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unlike sibling lambdas that pass a constant, this one derives the flags from the stored
        // changed value with bit 1 set. For example, changed 6 becomes 7 before it is handed to
        // d_2.Z.
        int flags = androidx.compose.runtime.d_2.Z(this.changed | 1);
        ScreenWidgets.SurfPowerButton(this.selected, this.enabled, this.checked, this.expanded, this.onClick, this.onValueChange, composer, flags);
        return Unit.INSTANCE;
    }
}
