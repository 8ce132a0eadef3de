/*
 * The content type of the kernel rule at an index: typeOf applied to that rule (items' contentType).
 */
package com.rendanex.v2.ui.screen;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$7 implements Function1 {
    public final Function1 typeOf;
    public final List items;

    public KernelDetailPageKt$RulesTab_Bx497Mc$lambda$19$lambda$18$$inlined$items$default$7(Function1 typeOf, List items) {
        this.typeOf = typeOf;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        return this.typeOf.invoke(this.items.get(((Integer) index).intValue()));
    }
}
