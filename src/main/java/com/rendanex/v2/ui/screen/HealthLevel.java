/*
 * Three health states declared Healthy, Degraded, Unavailable; getEntries returns that cached list
 * in declaration order.
 */
package com.rendanex.v2.ui.screen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HealthLevel {
    Healthy,
    Degraded,
    Unavailable;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
