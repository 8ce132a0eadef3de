/*
 * Declares the three auth modes; getEntries returns one EnumEntries list, built once from
 * values().
 */
package com.rendanex.auth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthMode {
    Login,
    Register,
    ResetPassword;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
