/*
 * Forwards a q_2 and two strings to one of two functions that share one argument order, and kind
 * chooses which. A kind of 0 calls ComposeScreens.T, and any other value calls
 * ScreenComposables.U, both with d_2.Z(1) as the leading int.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.k_2;
import androidx.compose.ui.q_2;
import functions.TwoArgAction;
import kotlin.Unit;

public final class SwitchableContentLambda implements TwoArgAction {
    public final int kind;
    public final q_2 modifier;
    public final String first;
    public final String second;

    /**
     * kind is the last parameter and follows an int that is not stored, so swapping the two would
     * select the wrong target.
     */
    public SwitchableContentLambda(q_2 modifier, String first, String second, int n, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        k_2 composer;
        switch (this.kind) {
            default: {
                composer = (k_2)object;
                ((Number)object2).intValue();
                int n = d_2.Z((int)1);
                ScreenComposables.U(n, composer, this.modifier, this.first, this.second);
                break;
            }
            case 0: {
                composer = (k_2)object;
                ((Number)object2).intValue();
                int n = d_2.Z((int)1);
                ComposeScreens.T(n, composer, this.modifier, this.first, this.second);
            }
        }
        return Unit.INSTANCE;
    }
}
