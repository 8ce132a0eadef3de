/*
 * The content type of the app of the per-app proxy list at an index: typeOf applied to that entry (items' contentType).
 */
package com.rendanex.v2.ui.screen;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AppProxySelectionPageKt$AppProxySelectionPage$lambda$31$lambda$28$lambda$27$lambda$26$$inlined$items$default$3 implements Function1 {
    public final Function1 typeOf;
    public final List items;

    public AppProxySelectionPageKt$AppProxySelectionPage$lambda$31$lambda$28$lambda$27$lambda$26$$inlined$items$default$3(Function1 typeOf, List items) {
        this.typeOf = typeOf;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        return this.typeOf.invoke(this.items.get(((Integer) index).intValue()));
    }
}
