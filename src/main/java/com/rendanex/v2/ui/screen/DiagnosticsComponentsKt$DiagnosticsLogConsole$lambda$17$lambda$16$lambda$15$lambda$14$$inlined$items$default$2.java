/*
 * The key of the line of the diagnostics log console at an index: keyOf applied to that entry (items' key).
 */
package com.rendanex.v2.ui.screen;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DiagnosticsComponentsKt$DiagnosticsLogConsole$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$items$default$2 implements Function1 {
    public final Function1 keyOf;
    public final List items;

    public DiagnosticsComponentsKt$DiagnosticsLogConsole$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$items$default$2(Function1 keyOf, List items) {
        this.keyOf = keyOf;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        return this.keyOf.invoke(this.items.get(((Integer) index).intValue()));
    }
}
