/*
 * Draws the log entry at an index of the logs tab (items' itemContent): a core log entry as its
 * time over its text, any other entry as its text. While expanded, the text is shown whole;
 * otherwise it is cut to two lines.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.k_2;
import com.rendanex.core.NativeCoreLogEntry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function4;

public final class KernelDetailPageKt$LogsTab$lambda$29$lambda$28$$inlined$items$default$4 implements Function4 {
    public final List entries;
    public final boolean expanded;

    public KernelDetailPageKt$LogsTab$lambda$29$lambda$28$$inlined$items$default$4(List entries, boolean expanded) {
        this.entries = entries;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        Object entry = this.entries.get(((Integer) index).intValue());
        int maxLines = this.expanded ? Integer.MAX_VALUE : 2;
        if (entry instanceof NativeCoreLogEntry) {
            NativeCoreLogEntry log = (NativeCoreLogEntry) entry;
            String time = new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(new Date(log.getTimestampMs()));
            ComposeScreens.G(time, log.getPayload(), true, (k_2) composer, 0, maxLines);
        } else {
            ComposeScreens.G("", String.valueOf(entry), true, (k_2) composer, 0, maxLines);
        }
        return kotlin.Unit.INSTANCE;
    }
}
