/*
 * Two runtime access modes, Vpn and CoreOnly, with no data; entries is built once from values()
 * when the class loads.
 */
package com.rendanex.app;

public enum RuntimeAccessMode {
    Vpn,
    CoreOnly;

    private static final kotlin.enums.EnumEntries entries;

    static {
        RuntimeAccessMode[] runtimeAccessModeArrValues = values();
        entries = kotlin.enums.EnumEntriesKt.enumEntries(runtimeAccessModeArrValues);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
