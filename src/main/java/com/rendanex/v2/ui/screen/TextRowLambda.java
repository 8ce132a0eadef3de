/*
 * Carries four strings to a composable call. invoke casts its first argument to a Composer and
 * passes title, subtitle, detail and footer, in that order, to either ComposeScreens.DetailRows or
 * ComposeScreens.showLabelPairs. Which one is used depends on the variant fixed at construction.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextRowLambda implements Function2 {
    public final int variant;
    public final String detail;
    public final String footer;
    public final String subtitle;
    public final String title;

    public TextRowLambda(String title, String subtitle, String detail, String footer, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        String detail = this.detail;
        String footer = this.footer;
        String title = this.title;
        String subtitle = this.subtitle;
        // Variant 0 selects DetailRows. Any other value, for example 2, takes the default branch
        // and renders showLabelPairs with the same four strings.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Both branches compute flags from the constant 1 on every call; nothing from
                // changedArg reaches the call.
                int flags = androidx.compose.runtime.d_2.Z(1);
                ComposeScreens.DetailRows(title, subtitle, detail, footer, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int flags = androidx.compose.runtime.d_2.Z(1);
                ComposeScreens.showLabelPairs(title, subtitle, detail, footer, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
