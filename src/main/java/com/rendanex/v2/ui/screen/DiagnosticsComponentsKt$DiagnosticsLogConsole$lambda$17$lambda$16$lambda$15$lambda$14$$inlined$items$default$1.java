/*
 * The content type of every line of the diagnostics log console: none (items' default).
 */
package com.rendanex.v2.ui.screen;

import kotlin.jvm.functions.Function1;

public final class DiagnosticsComponentsKt$DiagnosticsLogConsole$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$items$default$1 implements Function1 {
    public static final DiagnosticsComponentsKt$DiagnosticsLogConsole$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$items$default$1 INSTANCE = new DiagnosticsComponentsKt$DiagnosticsLogConsole$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$items$default$1();

    @Override
    public final Object invoke(Object item) {
        return null;
    }
}
