/*
 * Wraps one proxy option chip as a two-argument composable callback that calls
 * ClashModeProxyPageKt.ClashModeChip with the captured option, two flags, a long value and a click
 * action. The incoming Integer is only null-checked, and the flags passed on come from d_2.Z(1) on
 * every call.
 */
package com.rendanex.v2.ui.screen.clash;

import com.rendanex.app.ControllerProxyOptionUiState;

import functions.NoArgAction;
import functions.TwoArgAction;

import kotlin.Unit;

public final class ClashSectionContent implements TwoArgAction {
    public final ControllerProxyOptionUiState option;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final long value;
    public final NoArgAction action;

    public ClashSectionContent(ControllerProxyOptionUiState option, boolean firstFlag, boolean secondFlag, long value, NoArgAction action, int i) {
        this.option = option;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.value = value;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Integer) obj2).getClass();
        int changedFlags = androidx.compose.runtime.d_2.Z(1);
        // The composer from the first argument is the only input that varies per call; every other
        // argument is fixed when the instance is built.
        ClashModeProxyPageKt.ClashModeChip(this.option, this.firstFlag, this.secondFlag, this.value, this.action, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
