/*
 * Sort modes for proxy lists, each paired with a fixed wire name, such as "Title" for TITLE.
 * getEntries exposes the Kotlin entries list, which is built once from values().
 */
package com.rendanex.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProxySortMode {
    DEFAULT("Default"), TITLE("Title"), DELAY("Delay");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String wireName;

    ProxySortMode(final java.lang.String wireName) {
        this.wireName = wireName;
    }

    public final java.lang.String getWireName() {
        return this.wireName;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
