/*
 * Renders one chip for each string in items. Each chip gets a label built from ScreenContent and a
 * click action built from DismissAndConfirmAction, which captures the shared onClick function and
 * chipState. Both variants run the same loop and differ only in three values: the group key, the
 * ScreenContent kind, and the variant passed to the action. Each chip's action is cached in the
 * composer's remembered slot and rebuilt only when its inputs change.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.ui.compose.ScreenContent;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ChipListContent implements Function3 {
    public final int variant;
    public final androidx.compose.runtime.c1_2 chipState;
    public final Function1 onClick;
    public final List items;

    public ChipListContent(List items, Function1 onClick, androidx.compose.runtime.c1_2 chipState, int variant) {
        this.variant = variant;
        this.items = items;
        this.onClick = onClick;
        this.chipState = chipState;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        // Variant 0 uses ScreenContent kind 22 and DismissAndConfirmAction variant 1. Any other
        // variant uses kind 21 and action variant 0.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                ComposerImpl composerImpl;
                // Skip when the inputs are unchanged and recomposition can be skipped
                if ((changed & 17) == 16 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // items must hold only strings: each element is cast to String as the loop
                    // reads it, so another type throws ClassCastException. An empty list draws no
                    // chips.
                    for (String item : (List<String>) this.items) {
                        androidx.compose.runtime.internal.a_2 label = androidx.compose.runtime.internal.g_2.b(-1725111193, new ScreenContent(item, 22), composer);
                        ComposerImpl itemComposer = (ComposerImpl) composer;
                        Function1 onClick = this.onClick;
                        // The non-short-circuit | makes both changed calls run every time, so the
                        // composer checks onClick and the item even when the first call already
                        // reports a change.
                        boolean inputsChanged = itemComposer.changed(onClick) | itemComposer.changed(item);
                        Object remembered = itemComposer.rememberedValue();
                        // The action is rebuilt when onClick or the item changed, or when the
                        // remembered value is the j_2.a marker. Otherwise the cached instance is
                        // reused; for example, recomposing with the same onClick and the same item
                        // keeps the same action object.
                        if (inputsChanged || remembered == androidx.compose.runtime.j_2.a) {
                            remembered = new DismissAndConfirmAction(onClick, item, this.chipState, 1);
                            itemComposer.updateRememberedValue(remembered);
                        }
                        // Every chip receives identical trailing arguments; only the label and the
                        // remembered action differ from one chip to the next.
                        androidx.compose.material3.f.b(label, (Function0) remembered, null, null, null, false, null, null, null, itemComposer, 6, 508);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                ComposerImpl composerImpl;
                // This branch follows the same skip rule and per-item loop as the variant 0
                // branch, with the different key, kind and action variant noted above.
                if ((changed & 17) == 16 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    for (String item : (List<String>) this.items) {
                        androidx.compose.runtime.internal.a_2 label = androidx.compose.runtime.internal.g_2.b(-1464632350, new ScreenContent(item, 21), composer);
                        ComposerImpl itemComposer = (ComposerImpl) composer;
                        Function1 onClick = this.onClick;
                        boolean inputsChanged = itemComposer.changed(onClick) | itemComposer.changed(item);
                        Object remembered = itemComposer.rememberedValue();
                        if (inputsChanged || remembered == androidx.compose.runtime.j_2.a) {
                            remembered = new DismissAndConfirmAction(onClick, item, this.chipState, 0);
                            itemComposer.updateRememberedValue(remembered);
                        }
                        androidx.compose.material3.f.b(label, (Function0) remembered, null, null, null, false, null, null, null, itemComposer, 6, 508);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
