/*
 * Draws the pinned rule at an index of the kernel rules tab: the user's own rule, shown as its
 * type and payload with the target policy beside it (items' itemContent). rowOf also serves the
 * kernel rules, whose rule lines read "TYPE,payload,target".
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.k_2;
import com.rendanex.override.OverrideRule;

import java.util.List;

import kotlin.jvm.functions.Function4;

public final class KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$4 implements Function4 {
    public final List rules;
    public final boolean enabled;
    public final long tint;

    public KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$4(List rules, boolean enabled, long tint) {
        this.rules = rules;
        this.enabled = enabled;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        rowOf(this.rules.get(((Integer) index).intValue()), (k_2) composer);
        return kotlin.Unit.INSTANCE;
    }

    /** One rule row: an OverrideRule by its fields, any other rule by the parts of its line. */
    static void rowOf(Object rule, k_2 composer) {
        String title;
        String target;
        if (rule instanceof OverrideRule) {
            OverrideRule own = (OverrideRule) rule;
            title = own.getType() + "," + own.getPayload();
            target = own.getProxy();
        } else {
            String line = String.valueOf(rule);
            int last = line.lastIndexOf(',');
            // A MATCH rule has no payload: "MATCH,target" keeps its whole type as the title.
            title = last > 0 ? line.substring(0, last) : line;
            target = last > 0 ? line.substring(last + 1) : "";
        }
        ComposeScreens.TitledRow(title, target, composer, 0);
    }
}
