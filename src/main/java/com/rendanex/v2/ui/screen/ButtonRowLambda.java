/*
 * Replays a ComposeScreens.SecurityCheckPanel call. It stores selected, expanded and onClick at
 * construction, and when invoked casts its first argument to a Composer and passes the three
 * values along in that order.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonRowLambda implements Function2 {
    public final boolean expanded;
    public final Function0 onClick;
    public final boolean selected;

    public ButtonRowLambda(boolean selected, boolean expanded, Function0 onClick, int changed) {
        this.selected = selected;
        this.expanded = expanded;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flags are computed from the constant 1 on each call.
        int flags = androidx.compose.runtime.d_2.Z(1);
        ComposeScreens.SecurityCheckPanel(this.selected, this.expanded, this.onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
