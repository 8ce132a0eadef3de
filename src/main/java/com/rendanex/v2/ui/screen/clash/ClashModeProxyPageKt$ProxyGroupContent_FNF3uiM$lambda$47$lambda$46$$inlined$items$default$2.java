/*
 * The key of the proxy option at an index of a group page: keyOf applied to that option (items'
 * key), so each row keeps its identity when the list changes.
 */
package com.rendanex.v2.ui.screen.clash;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$2 implements Function1 {
    public final Function1 keyOf;
    public final List items;

    public ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$2(Function1 keyOf, List items) {
        this.keyOf = keyOf;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        return this.keyOf.invoke(this.items.get(((Integer) index).intValue()));
    }
}
