/*
 * Three shell tabs, Surf, Store, Account; SelectTab carries one, and getEntries keeps declaration
 * order.
 */
package com.rendanex.v2.ui.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ShellTab {
    Surf,
    Store,
    Account;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
