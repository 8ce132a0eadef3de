/*
 * Two choices, All and Problems, stored by ThemeRenderer kind 6; getEntries lists them in
 * declaration order.
 */
package com.rendanex.v2.ui.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DiagnosticsLogFilter {
    All,
    Problems;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
