/*
 * Four log severities; declaration order Info, Debug, Warn, Error fixes ordinal() and getEntries
 * order, so Debug ranks after Info.
 */
package com.rendanex.v2.ui.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogLevel {
    Info,
    Debug,
    Warn,
    Error;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
