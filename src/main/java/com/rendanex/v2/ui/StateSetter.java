/*
 * Writes the value it is handed into a state holder, the one-argument sibling of
 * StateResetAction. Type 0 sets the shell's ChromeState (a tab picked in the home shell), type 21
 * the text of a field; type 4 is the update hook of a hosted web view, which needs no write.
 */
package com.rendanex.v2.ui;

import androidx.compose.runtime.c1_2;

import functions.OneArgAction;

import kotlin.Unit;

public final class StateSetter implements OneArgAction {
    /** Selects the case; every type other than 4 writes the value. */
    public final int type;
    /** Holder written by this action; the caller owns it and decides its value type. */
    public final c1_2 state;

    public StateSetter(c1_2 state, int type) {
        this.type = type;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        if (type != 4) {
            state.setValue(value);
        }
        return Unit.INSTANCE;
    }
}
