/*
 * The content type of every kernel rule of the kernel rules tab: none (items' default).
 */
package com.rendanex.v2.ui.screen;

import kotlin.jvm.functions.Function1;

public final class KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$5 implements Function1 {
    public static final KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$5 INSTANCE = new KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$5();

    @Override
    public final Object invoke(Object item) {
        return null;
    }
}
