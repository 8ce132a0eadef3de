/*
 * The header over the pinned rules of the kernel rules tab (the item before them): the custom
 * rules heading in the tint colour, drawn by KernelRulesHeader.
 */
package com.rendanex.v2.ui.screen;

import kotlin.jvm.functions.Function3;

public final class KernelDetailPageKt$RulesTab$1$1$1 implements Function3 {
    public final long tint;

    public KernelDetailPageKt$RulesTab$1$1$1(long tint) {
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        return new KernelRulesHeader(this.tint).invoke(scope, composer, changed);
    }
}
