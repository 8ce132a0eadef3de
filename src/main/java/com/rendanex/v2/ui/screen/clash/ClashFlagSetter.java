/*
 * Writes true into the shared state when kind is 0 and false for any other kind. It reads nothing
 * first, so repeated calls leave the same value.
 */
package com.rendanex.v2.ui.screen.clash;

import androidx.compose.runtime.c1_2;

import functions.NoArgAction;

import kotlin.Unit;

public final class ClashFlagSetter implements NoArgAction {
    public final int kind;
    public final c1_2 state;

    public ClashFlagSetter(c1_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(Boolean.TRUE);
                break;
            default:
                this.state.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
