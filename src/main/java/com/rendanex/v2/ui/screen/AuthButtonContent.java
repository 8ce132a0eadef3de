/*
 * Supplies composable button content as a two-argument callback: given a composer and an integer
 * flag value, it either takes the skip path or emits a material3 e_2.c call. The click action
 * passed to that call is an ActionClickHandler bound to onAction and selectedState. The enabled
 * flag goes straight to the call, and tint is handed to the inner ConfirmBodyContent lambda. All
 * four fields are fixed at construction, so changing any of them needs a new instance.
 */
package com.rendanex.v2.ui.screen;

import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;

public final class AuthButtonContent implements TwoArgAction {
    public final androidx.compose.runtime.c1_2 selectedState;
    public final boolean enabled;
    public final boolean tint;
    public final OneArgAction onAction;

    public AuthButtonContent(OneArgAction onAction, androidx.compose.runtime.c1_2 selectedState, boolean enabled, boolean tint) {
        this.onAction = onAction;
        this.selectedState = selectedState;
        this.enabled = enabled;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        // When the low two bits of the flag equal 2 and z() on the composer returns true, only M()
        // runs and nothing else is emitted; for any other bit pattern the content is built.
        if ((((Integer) obj2).intValue() & 3) == 2 && ((androidx.compose.runtime.o_2) composer).z()) {
            androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
            composerImpl.M();
        } else {
            boolean tint2 = tint;
            androidx.compose.runtime.c1_2 state = selectedState;
            boolean isEnabled = enabled;
            OneArgAction onAction2 = onAction;
            androidx.compose.runtime.o_2 composerImpl2 = (androidx.compose.runtime.o_2) composer;
            boolean changed = composerImpl2.f(onAction2) | composerImpl2.f(state);
            Object rememberedValue = composerImpl2.I();
            // A new ActionClickHandler is built only when either f check is true or I() returns
            // the j_2.a marker; otherwise the object from I() is reused as the click action.
            if (changed || rememberedValue == androidx.compose.runtime.j_2.a) {
                rememberedValue = new ActionClickHandler(onAction2, state, 3);
                composerImpl2.b0(rememberedValue);
            }
            androidx.compose.material3.e_2.c((NoArgAction) rememberedValue, null, isEnabled, null, null, null, null, null, null,
                    androidx.compose.runtime.internal.g_2.b(-2080170464, new ConfirmBodyContent(tint2, 1), composerImpl2),
                    composerImpl2, 805306368, 506);
        }
        return kotlin.Unit.INSTANCE;
    }
}
