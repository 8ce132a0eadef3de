/*
 * Wraps a label and a content block so they can be drawn later when a composer is supplied. invoke
 * casts its first argument to a Composer. It then hands the label and content to
 * ComposeScreens.TextSurface or ComposeScreens.Chip, depending on the variant fixed at
 * construction.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLabelLambda implements Function2 {
    public final int variant;
    public final androidx.compose.runtime.internal.a_2 content;
    public final String label;

    public ComposableLabelLambda(String label, androidx.compose.runtime.internal.a_2 content, int changed, int variant) {
        this.variant = variant;
        this.label = label;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        String label = this.label;
        androidx.compose.runtime.internal.a_2 content = this.content;
        // The variant never changes after construction. For example, variant 0 draws TextSurface,
        // while 1 or any other number falls to the default branch and draws Chip.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Both branches compute the same flags from the constant 49 on every call instead
                // of from changedArg.
                int flags = androidx.compose.runtime.d_2.Z(49);
                ComposeScreens.TextSurface(label, content, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int flags = androidx.compose.runtime.d_2.Z(49);
                ComposeScreens.Chip(label, content, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
