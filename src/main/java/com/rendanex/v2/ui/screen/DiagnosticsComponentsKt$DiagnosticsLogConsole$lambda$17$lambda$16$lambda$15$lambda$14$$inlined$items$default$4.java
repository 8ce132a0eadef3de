/*
 * Draws the line at an index of the diagnostics log console (items' itemContent): its time and
 * level over its message, shown whole.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.k_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function4;

public final class DiagnosticsComponentsKt$DiagnosticsLogConsole$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$items$default$4 implements Function4 {
    public final List entries;

    public DiagnosticsComponentsKt$DiagnosticsLogConsole$lambda$17$lambda$16$lambda$15$lambda$14$$inlined$items$default$4(List entries) {
        this.entries = entries;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        ClashLogEntry entry = (ClashLogEntry) this.entries.get(((Integer) index).intValue());
        String time = new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(new Date(entry.getTimestampMs()));
        ComposeScreens.G(time + "  " + entry.getLevel().name(), entry.getMessage(), true, (k_2) composer, 0, Integer.MAX_VALUE);
        return kotlin.Unit.INSTANCE;
    }
}
