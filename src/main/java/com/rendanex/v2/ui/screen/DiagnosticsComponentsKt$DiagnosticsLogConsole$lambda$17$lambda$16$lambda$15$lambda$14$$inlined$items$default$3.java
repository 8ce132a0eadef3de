/*
 * The content type of the line of the diagnostics log console at an index: typeOf applied to that entry (items' contentType).
 */
package com.rendanex.v2.ui.screen;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DiagnosticsComponentsKt$DiagnosticsLogConsole$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$items$default$3 implements Function1 {
    public final Function1 typeOf;
    public final List items;

    public DiagnosticsComponentsKt$DiagnosticsLogConsole$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$items$default$3(Function1 typeOf, List items) {
        this.typeOf = typeOf;
        this.items = items;
    }

    @Override
    public final Object invoke(Object index) {
        return this.typeOf.invoke(this.items.get(((Integer) index).intValue()));
    }
}
