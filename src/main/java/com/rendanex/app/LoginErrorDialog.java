/*
 * The two kinds of login failure dialog, wrong password and unregistered account, with a cached
 * entries list in declaration order.
 */
package com.rendanex.app;

public enum LoginErrorDialog {
    WrongPassword,
    NotRegistered;

    private static final kotlin.enums.EnumEntries entries;

    static {
        LoginErrorDialog[] loginErrorDialogArrValues = values();
        entries = kotlin.enums.EnumEntriesKt.enumEntries(loginErrorDialogArrValues);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
