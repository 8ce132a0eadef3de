/*
 * Serves two composable content bodies chosen by kind, with payload holding a different type for
 * each. Kind 0 casts payload to a NoArgAction and passes it, with ClashModeLambda3 as content, to
 * e_2.j. Any other kind casts payload to a ControllerProxyGroupUiState and passes its name with
 * y(14) to r7_2.b. Both branches apply the same skip test to the second argument.
 */
package com.rendanex.v2.ui.screen.clash;

import androidx.compose.material3.r7_2;
import androidx.compose.runtime.o_2;

import com.rendanex.app.ControllerProxyGroupUiState;

import functions.NoArgAction;
import functions.TwoArgAction;

import kotlin.Unit;

public final class ClashComposableLambda implements TwoArgAction {
    /**
     * Decides how payload is cast in invoke, so a payload of the wrong type for its kind fails
     * there with a ClassCastException.
     */
    public final int kind;
    public final Object payload;

    public ClashComposableLambda(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        o_2 composerImpl;
        switch (this.kind) {
            case 0:
                NoArgAction noArgAction = (NoArgAction) this.payload;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
                // Skip when nothing changed and the composer allows skipping.
                if ((((Integer) obj2).intValue() & 3) != 2 || !((o_2) composer).z()) {
                    androidx.compose.material3.e_2.j(noArgAction, null, false, null, null, ClashModeProxyPageKt.ClashModeLambda3, composer, 196608, 30);
                } else {
                    composerImpl = (o_2) composer;
                    composerImpl.M();
                }
                return Unit.INSTANCE;
            default:
                ControllerProxyGroupUiState controllerProxyGroupUiState = (ControllerProxyGroupUiState) this.payload;
                androidx.compose.runtime.k_2 composer2 = (androidx.compose.runtime.k_2) obj;
                // This is the same rule as the first branch: when the low two bits equal 2 and z()
                // returns true, M() is called and no text is drawn. For example, flags 6 give 6 &
                // 3 = 2.
                if ((((Integer) obj2).intValue() & 3) != 2 || !((o_2) composer2).z()) {
                    String str = controllerProxyGroupUiState.getName();
                    r7_2.b(str, null, 0L, com.google.firebase.b_2.y(14), null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null, composer2, 3072, 3120, 120822);
                } else {
                    composerImpl = (o_2) composer2;
                    composerImpl.M();
                }
                return Unit.INSTANCE;
        }
    }
}
