/*
 * Captures the arguments for one of three composable calls and replays them when invoked with a
 * Composer and a number. Kind 0 calls ScreenComposables.IconCardItem, kind 1 calls
 * ScreenComposables.iconLabelRow, and the default branch (kind 2) calls
 * ComposeScreens.ContentCard. Each constructor sets the kind and fills the shared Object fields
 * target, content and callback with different types, and invoke casts them back according to the
 * kind. The second invoke argument is only null-checked; the flags passed on come from
 * changedFlags.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.d_2;

import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;
import kotlin.Unit;

public final class ComposableContentLambda implements TwoArgAction {
    /**
     * Holds the icon for kinds 0 and 1 and the MainUiState for kind 2. The cast in invoke succeeds
     * only because the kind matches the constructor that filled this field.
     */
    public final Object target;
    public final boolean enabled;
    public final String title;
    public final Object content;
    public final kotlin.Function callback;
    /**
     * For kind 0 this holds the constructor's defaults argument; for kinds 1 and 2 it holds the
     * changed argument.
     */
    public final int changedFlags;
    public final int kind;

    /**
     * The changed parameter is not stored; only defaults is kept, as changedFlags.
     */
    public /* synthetic */ ComposableContentLambda(androidx.compose.ui.graphics.vector.f icon, String title, String subtitle, boolean enabled, NoArgAction noArgAction, int changed, int defaults) {
        this.kind = 0;
        this.target = icon;
        this.title = title;
        this.content = subtitle;
        this.enabled = enabled;
        this.callback = noArgAction;
        this.changedFlags = defaults;
    }

    /**
     * Fills the same fields as the kind 0 constructor, but changedFlags takes changed.
     */
    public /* synthetic */ ComposableContentLambda(androidx.compose.ui.graphics.vector.f icon, String title, String subtitle, boolean enabled, NoArgAction noArgAction, int changed) {
        this.kind = 1;
        this.target = icon;
        this.title = title;
        this.content = subtitle;
        this.enabled = enabled;
        this.callback = noArgAction;
        this.changedFlags = changed;
    }

    /**
     * Takes changed first, unlike the other two constructors. content receives firstAction, and
     * callback receives secondAction.
     */
    public /* synthetic */ ComposableContentLambda(int changed, com.rendanex.app.MainUiState mainUiState, String title, OneArgAction firstAction, OneArgAction secondAction, boolean enabled) {
        this.kind = 2;
        this.target = mainUiState;
        this.title = title;
        this.content = firstAction;
        this.callback = secondAction;
        this.enabled = enabled;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.ui.graphics.vector.f icon = (androidx.compose.ui.graphics.vector.f) this.target;
                String subtitle = (String) this.content;
                NoArgAction onClick = (NoArgAction) this.callback;
                Composer composer = (Composer) object;
                ((Number) object2).getClass();
                // Passes the constant d_2.Z(3073) and then changedFlags as an extra last argument.
                // Kinds 1 and 2 pass d_2.Z(changedFlags | 1) and have no trailing value.
                ScreenComposables.IconCardItem(icon, this.title, subtitle, this.enabled, onClick, composer, d_2.Z(3073), this.changedFlags);
                break;
            }
            case 1: {
                androidx.compose.ui.graphics.vector.f icon2 = (androidx.compose.ui.graphics.vector.f) this.target;
                String subtitle2 = (String) this.content;
                NoArgAction onClick2 = (NoArgAction) this.callback;
                Composer composer2 = (Composer) object;
                ((Number) object2).getClass();
                // ORing 1 into changedFlags before d_2.Z: a stored 6 is handed in as 7, and a
                // stored 7 stays 7.
                ScreenComposables.iconLabelRow(icon2, this.title, subtitle2, this.enabled, onClick2, composer2, d_2.Z(this.changedFlags | 1));
                break;
            }
            default: {
                com.rendanex.app.MainUiState mainUiState2 = (com.rendanex.app.MainUiState) this.target;
                OneArgAction firstAction = (OneArgAction) this.content;
                OneArgAction secondAction = (OneArgAction) this.callback;
                Composer composer3 = (Composer) object;
                ((Number) object2).getClass();
                // The argument order differs from the constructor: enabled comes before title
                // here.
                ComposeScreens.ContentCard(mainUiState2, this.enabled, this.title, firstAction, secondAction, composer3, d_2.Z(this.changedFlags | 1));
            }
        }
        return Unit.INSTANCE;
    }
}
