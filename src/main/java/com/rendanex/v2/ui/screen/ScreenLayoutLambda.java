/*
 * Re-invokes one of two screen composables with the stored state, modifier and flags: kind 0 draws
 * the about screen, and any other kind draws the keep-alive guide.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.app.MainUiState;

public final class ScreenLayoutLambda implements functions.TwoArgAction {
    public final int kind;
    public final MainUiState appState;
    public final androidx.compose.foundation.layout.m1_2 modifier;
    public final int changedFlags;

    public ScreenLayoutLambda(MainUiState appState, androidx.compose.foundation.layout.m1_2 modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.appState = appState;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is read as a number and dropped; only the stored changedFlags reach
        // the screen.
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                // The low bit is set on the stored flags before Z, so 4 becomes 5 and 5 stays 5.
                ComposeScreens.AboutScreen(this.appState, this.modifier, composer, androidx.compose.runtime.d_2.Z(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                KeepAliveGuideScreen.KeepAliveGuide(this.appState, this.modifier, composer, androidx.compose.runtime.d_2.Z(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
