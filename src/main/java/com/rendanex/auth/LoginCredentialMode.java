/*
 * Declares the two login credential kinds; getEntries returns one EnumEntries list, built once
 * from values().
 */
package com.rendanex.auth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoginCredentialMode {
    Password,
    Token;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
