/*
 * The content type of every entry of the logs tab: none (items' default).
 */
package com.rendanex.v2.ui.screen;

import kotlin.jvm.functions.Function1;

public final class KernelDetailPageKt$LogsTab$lambda$29$lambda$28$$inlined$items$default$1 implements Function1 {
    public static final KernelDetailPageKt$LogsTab$lambda$29$lambda$28$$inlined$items$default$1 INSTANCE = new KernelDetailPageKt$LogsTab$lambda$29$lambda$28$$inlined$items$default$1();

    @Override
    public final Object invoke(Object item) {
        return null;
    }
}
