/*
 * One class stands in for five composable calls. The variant chooses which function to call and
 * how to read the untyped slots first, second and third. Each constructor fixes the variant and
 * fills the slots in the layout its target expects: the icon/label/colour constructor sets variant
 * 4, the icon/two-label constructor sets variant 1, and the general constructor takes the variant
 * from its caller. A variant paired with the wrong slot layout makes the casts in invoke fail.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.Composer;
import com.rendanex.app.MainUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableCallLambda implements Function2 {
    /**
     * Holds the second label in variants 0 and 1, the dismiss callback in 2, the padding values in
     * 3, and the icon in 4.
     */
    public final Object first;
    public final int variant;
    /**
     * Holds the label in variants 0, 1 and 4, the sort mode in 2, and the main UI state in 3.
     */
    public final Object second;
    /**
     * Holds the modifier in variant 0, the icon in 1, the select callback in 2, the action
     * callback in 3, and the colour in 4.
     */
    public final Object third;
    /**
     * Cases 0, 2 and 3 set bit 1 on this value before passing it through d_2.Z. Cases 1 and 4 pass
     * it unchanged as a separate last argument.
     */
    public final int flags;

    public ComposableCallLambda(androidx.compose.ui.graphics.vector.f icon, String label, androidx.compose.ui.graphics.w_2 color, int changed, int flags) {
        this.variant = 4;
        this.first = icon;
        this.second = label;
        this.third = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        String label;
        String secondLabel;
        switch (this.variant) {
            case 0: {
                label = (String) this.second;
                secondLabel = (String) this.first;
                androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2) this.third;
                Composer composer = (Composer) composerArg;
                // KeyValueLabel takes the flags first, then the composer, modifier and both
                // labels, an order unlike the other targets.
                ComposeScreens.KeyValueLabel(androidx.compose.runtime.d_2.Z(this.flags | 1), composer, modifier, label, secondLabel);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.ui.graphics.vector.f icon = (androidx.compose.ui.graphics.vector.f) this.third;
                label = (String) this.second;
                secondLabel = (String) this.first;
                Composer composer = (Composer) composerArg;
                // Here the value computed from 1 comes before this.flags, which is passed
                // unmodified as the final argument.
                ComposeScreens.IconWithLabels(icon, label, secondLabel, composer, androidx.compose.runtime.d_2.Z(1), this.flags);
                return Unit.INSTANCE;
            }
            case 2: {
                ProxySortMode proxySortMode = (ProxySortMode) this.second;
                Function0 onDismiss = (Function0) this.first;
                Function1 onSelect = (Function1) this.third;
                Composer composer = (Composer) composerArg;
                ComposeScreens.ProxySortMenu(proxySortMode, onDismiss, onSelect, composer, androidx.compose.runtime.d_2.Z(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                MainUiState mainUiState = (MainUiState) this.second;
                androidx.compose.foundation.layout.o1_2 paddingValues = (androidx.compose.foundation.layout.o1_2) this.first;
                Function1 onAction = (Function1) this.third;
                Composer composer = (Composer) composerArg;
                StoreScreenKt.StoreContent(mainUiState, paddingValues, onAction, composer, androidx.compose.runtime.d_2.Z(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.ui.graphics.vector.f icon = (androidx.compose.ui.graphics.vector.f) this.first;
                String text = (String) this.second;
                androidx.compose.ui.graphics.w_2 color = (androidx.compose.ui.graphics.w_2) this.third;
                Composer composer = (Composer) composerArg;
                ScreenWidgets.renderIconLabel(icon, text, color, composer, androidx.compose.runtime.d_2.Z(1), this.flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Stores the icon in third and secondLabel in first, the reverse of the variant 4 constructor,
     * to match how case 1 reads the slots.
     */
    public ComposableCallLambda(androidx.compose.ui.graphics.vector.f icon, String label, String secondLabel, int changed, int flags) {
        this.variant = 1;
        this.third = icon;
        this.second = label;
        this.first = secondLabel;
        this.flags = flags;
    }

    /**
     * Takes second before first, so callers must order values for their chosen variant. For
     * example, variant 2 needs the sort mode, then the dismiss callback, then the select callback.
     */
    public ComposableCallLambda(Object second, Object first, Object third, int flags, int variant) {
        this.variant = variant;
        this.second = second;
        this.first = first;
        this.third = third;
        this.flags = flags;
    }
}
