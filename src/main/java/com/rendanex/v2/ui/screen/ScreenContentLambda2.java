/*
 * Replays a call to ScreenComposables.j with a stored MainUiState, an o1_2 and two callbacks, and
 * the constructor used decides the path. The four-argument constructor sets caseIndex 1 and the
 * five-argument one sets 0. Case 0 always forwards d_2.Z(9). The other path inspects the incoming
 * int, may call M on the o_2 and skip j, and otherwise passes a fixed 8.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.foundation.layout.o1_2;
import androidx.compose.runtime.d_2;
import androidx.compose.runtime.k_2;
import androidx.compose.runtime.o_2;
import com.rendanex.app.MainUiState;
import functions.OneArgAction;
import functions.TwoArgAction;
import kotlin.Unit;

public final class ScreenContentLambda2 implements TwoArgAction {
    public final int caseIndex;
    public final MainUiState navigator;
    public final o1_2 layoutState;
    public final OneArgAction onFirst;
    public final OneArgAction onSecond;

    public ScreenContentLambda2(MainUiState navigator, o1_2 layoutState, OneArgAction onFirst, OneArgAction onSecond) {
        this.caseIndex = 1;
        this.navigator = navigator;
        this.layoutState = layoutState;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    public ScreenContentLambda2(MainUiState navigator, o1_2 layoutState, OneArgAction onFirst, OneArgAction onSecond, int n) {
        this.caseIndex = 0;
        this.navigator = navigator;
        this.layoutState = layoutState;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        k_2 composer;
        int n;
        // Any caseIndex other than 0 takes the default branch; the only other value set by the
        // constructors is 1.
        switch (this.caseIndex) {
            default: {
                composer = (k_2)object;
                n = (Integer)object2;
                // Skip the content when nothing changed and the composer may skip.
                if ((n & 3) == 2) {
                    o_2 composerImpl = (o_2)composer;
                    if (composerImpl.z()) {
                        composerImpl.M();
                        // After M, the break leads straight to returning Unit.INSTANCE, so j is not called
                        // on this pass.
                        break;
                    }
                }
                ScreenComposables.j(this.navigator, this.layoutState, this.onFirst, this.onSecond, composer, 8);
                break;
            }
            case 0: {
                composer = (k_2)object;
                ((Number)object2).intValue();
                n = d_2.Z((int)9);
                ScreenComposables.j(this.navigator, this.layoutState, this.onFirst, this.onSecond, composer, n);
            }
        }
        return Unit.INSTANCE;
    }
}
