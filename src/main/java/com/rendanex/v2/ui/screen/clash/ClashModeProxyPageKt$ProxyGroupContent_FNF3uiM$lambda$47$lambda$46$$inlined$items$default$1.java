/*
 * The content type of every proxy option of a group page: none (items' default).
 */
package com.rendanex.v2.ui.screen.clash;

import kotlin.jvm.functions.Function1;

public final class ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$1 implements Function1 {
    public static final ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$1 INSTANCE = new ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$1();

    @Override
    public final Object invoke(Object item) {
        return null;
    }
}
