/*
 * Draws the custom kernel rules heading in the stored colour through ComposeScreens.ColoredText,
 * reading the heading text from a string resource on each composition.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import com.rendanex.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class KernelRulesHeader implements Function3 {
    public final long color;

    public KernelRulesHeader(long color) {
        this.color = color;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        ComposerImpl composerImpl;
        // When the masked changed bits show no new input and the composer can skip, nothing is
        // emitted and the previous output stays.
        if ((changed & 17) == 16 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ComposeScreens.ColoredText(com.bumptech.glide.d_2.X(composer, R.string.v2_kernel_rules_custom), this.color, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
