/*
 * The key of the app of the per-app proxy list at an index: keyOf applied to that entry (items' key).
 */
package com.rendanex.v2.ui.screen;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AppProxySelectionPageKt$AppProxySelectionPage$lambda$31$lambda$28$lambda$27$lambda$26$$inlined$items$default$2 implements Function1 {
    public final Function1 keyOf;
    public final List items;

    public AppProxySelectionPageKt$AppProxySelectionPage$lambda$31$lambda$28$lambda$27$lambda$26$$inlined$items$default$2(Function1 keyOf, List items) {
        this.keyOf = keyOf;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        return this.keyOf.invoke(this.items.get(((Integer) index).intValue()));
    }
}
