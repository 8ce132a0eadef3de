/*
 * Four proxy ordering choices, DEFAULT first; getEntries returns them in declaration order, which
 * also fixes each ordinal().
 */
package com.rendanex.v2.ui.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProxySortMode {
    DEFAULT,
    ALPHA_ASC,
    ALPHA_DESC,
    DELAY_ASC;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
