/*
 * Wraps a call to ScreenComposables.SurfScreen with the same app state, view model, o1_2 value and
 * two callbacks, the modes differing only in whether a skip check runs and how the changed value
 * is produced.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.app.MainUiState;
import com.rendanex.v2.ui.vm.NinjaV2SurfState;

public final class ProxyScreenContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int mode;
    public final MainUiState appState;
    public final NinjaV2SurfState viewModel;
    public final androidx.compose.foundation.layout.o1_2 modifier;
    public final kotlin.jvm.functions.Function1<Object, Object> onSelect;
    public final kotlin.jvm.functions.Function1<Object, Object> onAction;




    /**
     * The five-argument constructor selects mode 0, which checks whether it can skip before
     * drawing.
     */
    public ProxyScreenContent(MainUiState appState, NinjaV2SurfState viewModel,
                                              androidx.compose.foundation.layout.o1_2 modifier, kotlin.jvm.functions.Function1<Object, Object> onSelect, kotlin.jvm.functions.Function1<Object, Object> onAction) {
        this.mode = 0;
        this.appState = appState;
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.onAction = onAction;
    }

    /**
     * This constructor always sets mode to 1 and so selects the default branch.
     */
    public ProxyScreenContent(MainUiState appState, NinjaV2SurfState viewModel,
                              androidx.compose.foundation.layout.o1_2 modifier, kotlin.jvm.functions.Function1<Object, Object> onSelect, kotlin.jvm.functions.Function1<Object, Object> onAction, int mode) {
        this.appState = appState;
        this.viewModel = viewModel;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.mode = 1;
    }


    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
            // Skips through M() only when changedArg & 3 equals 2 and z() returns true; otherwise
            // SurfScreen runs with the fixed value 72.
            if ((((Integer) changedArg).intValue() & 3) != 2 || !((androidx.compose.runtime.o_2) composerArg).z()) {
                ScreenComposables.SurfScreen(this.appState, this.viewModel, modifier, this.onSelect, this.onAction, (androidx.compose.runtime.k_2) composerArg, 72);
            } else {
                ((androidx.compose.runtime.o_2) composerArg).M();
            }
            return kotlin.Unit.INSTANCE;

                default:
                    // Mode 1 never skips: it always calls SurfScreen, passing d_2.Z(73) as the
                    // changed value.
                    int changed = androidx.compose.runtime.d_2.Z(73);
                    ScreenComposables.SurfScreen(this.appState, this.viewModel, modifier, this.onSelect, this.onAction, (androidx.compose.runtime.k_2) composerArg, changed);
                    return kotlin.Unit.INSTANCE;

    }
    }
}
