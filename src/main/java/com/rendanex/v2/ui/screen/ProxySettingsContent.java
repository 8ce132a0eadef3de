/*
 * Adapts a fixed set of captured texts, flags and callbacks into a two-argument composable
 * callback that forwards everything to GroupDelayUpdateTask.RewardsSurface. The composer arrives
 * as the first argument. The second argument, an Integer, is only null-checked and its value is
 * ignored.
 */
package com.rendanex.v2.ui.screen;

import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;

import kotlin.Unit;

public final class ProxySettingsContent implements TwoArgAction {
    public final String firstText;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String secondText;
    public final String thirdText;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final String fourthText;
    public final NoArgAction firstAction;
    public final NoArgAction secondAction;
    public final OneArgAction onEvent;

    public ProxySettingsContent(String firstText, boolean firstFlag, boolean secondFlag, String secondText, String thirdText, boolean thirdFlag, boolean fourthFlag, String fourthText, NoArgAction firstAction, NoArgAction secondAction, OneArgAction onEvent, int i) {
        this.firstText = firstText;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fourthText = fourthText;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Integer) obj2).getClass();
        // The flags passed on are recomputed from the constant 1 on every call, not taken from
        // obj2, so they are independent of the caller's value.
        int changedFlags = androidx.compose.runtime.d_2.Z(1);
        // Arguments go out in field order, followed by the composer and the flags. Several
        // parameters share the same type, so a mismatch with the callee's parameter order would
        // swap texts or flags without a compile error.
        GroupDelayUpdateTask.RewardsSurface(this.firstText, this.firstFlag, this.secondFlag, this.secondText, this.thirdText, this.thirdFlag, this.fourthFlag, this.fourthText, this.firstAction, this.secondAction, this.onEvent, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
