/*
 * Writes each String it receives into the captured c1_2 state through setValue; both variant
 * values do the same.
 */
package com.rendanex.v2.ui.screen;

import functions.OneArgAction;

public final class TextStateSetter implements OneArgAction {
    public final int variant;
    public final androidx.compose.runtime.c1_2 state;

    public TextStateSetter(androidx.compose.runtime.c1_2 state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override // functions.OneArgAction
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                String str = (String) obj;
                // getClass() rejects null with a NullPointerException before the state is touched;
                // a non-String argument fails earlier, at the cast.
                str.getClass();
                state.setValue(str);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String str = (String) obj;
                str.getClass();
                state.setValue(str);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
