/*
 * The content type of the proxy option at an index: typeOf applied to that option (items' contentType).
 */
package com.rendanex.v2.ui.screen.clash;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$3 implements Function1 {
    public final Function1 typeOf;
    public final List items;

    public ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$3(Function1 typeOf, List items) {
        this.typeOf = typeOf;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        return this.typeOf.invoke(this.items.get(((Integer) index).intValue()));
    }
}
