/*
 * Draws the kernel rule at an index of the kernel rules tab (items' itemContent), the same row as
 * the pinned rules.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.k_2;

import java.util.List;

import kotlin.jvm.functions.Function4;

public final class KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$8 implements Function4 {
    public final List rules;
    public final boolean enabled;
    public final long tint;

    public KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$8(List rules, boolean enabled, long tint) {
        this.rules = rules;
        this.enabled = enabled;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$4.rowOf(
                this.rules.get(((Integer) index).intValue()), (k_2) composer);
        return kotlin.Unit.INSTANCE;
    }
}
