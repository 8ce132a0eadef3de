/*
 * Renders one ComposeScreens section for a MainUiState when the composer invokes it, with kind
 * picking the section. The first argument is the composer and the second is never read.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.app.MainUiState;

public final class ScreenContentComposable implements functions.TwoArgAction {
    public final int kind;
    public final MainUiState state;

    public ScreenContentComposable(MainUiState state, int changed, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Kind 0 gives RuntimeDetails and kind 1 gives StateOverview. Kinds 2 and 3 both give
        // StateSection. Every other value, negatives included, gives StateSummary.
        int kind = this.kind;
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) a;

        switch (kind) {
            case 0: {
                // Every branch passes Z(9) as the changed argument, a constant rather than
                // anything stored in the instance.
                int changed = androidx.compose.runtime.d_2.Z(9);
                ComposeScreens.RuntimeDetails(state, composer, changed);
                break;
            }
            case 1: {
                int changed = androidx.compose.runtime.d_2.Z(9);
                ComposeScreens.StateOverview(state, composer, changed);
                break;
            }
            case 2: {
                int changed = androidx.compose.runtime.d_2.Z(9);
                ComposeScreens.StateSection(state, composer, changed);
                break;
            }
            case 3: {
                int changed = androidx.compose.runtime.d_2.Z(9);
                ComposeScreens.StateSection(state, composer, changed);
                break;
            }
            default: {
                int changed = androidx.compose.runtime.d_2.Z(9);
                ComposeScreens.StateSummary(state, composer, changed);
                break;
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
