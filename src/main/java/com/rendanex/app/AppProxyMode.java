/*
 * Three per-app proxy modes with no extra data; getEntries returns the entries list built once
 * from values() at static initialization.
 */
package com.rendanex.app;

public enum AppProxyMode {
    AllApps,
    AllowList,
    DenyList;

    private static final kotlin.enums.EnumEntries entries;

    static {
        AppProxyMode[] appProxyModeArrValues = values();
        entries = kotlin.enums.EnumEntriesKt.enumEntries(appProxyModeArrValues);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
