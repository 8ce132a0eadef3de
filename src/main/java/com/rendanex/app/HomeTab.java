/*
 * Tabs of the home screen, exposed in declaration order through an entries list created during
 * static initialization.
 */
package com.rendanex.app;

public enum HomeTab {
    Surf,
    Routing,
    Me,
    Welfare,
    Settings;

    private static final kotlin.enums.EnumEntries entries;

    static {
        HomeTab[] homeTabArrValues = values();
        entries = kotlin.enums.EnumEntriesKt.enumEntries(homeTabArrValues);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
