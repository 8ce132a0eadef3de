/*
 * The content type of every app of the per-app proxy list: none (items' default).
 */
package com.rendanex.v2.ui.screen;

import kotlin.jvm.functions.Function1;

public final class AppProxySelectionPageKt$AppProxySelectionPage$lambda$31$lambda$28$lambda$27$lambda$26$$inlined$items$default$1 implements Function1 {
    public static final AppProxySelectionPageKt$AppProxySelectionPage$lambda$31$lambda$28$lambda$27$lambda$26$$inlined$items$default$1 INSTANCE = new AppProxySelectionPageKt$AppProxySelectionPage$lambda$31$lambda$28$lambda$27$lambda$26$$inlined$items$default$1();

    @Override
    public final Object invoke(Object item) {
        return null;
    }
}
