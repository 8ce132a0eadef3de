/*
 * Three DNS handling modes with no extra data; getEntries exposes the list built once from
 * values() when the class initializes.
 */
package com.rendanex.app;

public enum DnsEnhancedMode {
    Keep,
    RedirHost,
    FakeIp;

    private static final kotlin.enums.EnumEntries entries;

    static {
        DnsEnhancedMode[] dnsEnhancedModeArrValues = values();
        entries = kotlin.enums.EnumEntriesKt.enumEntries(dnsEnhancedModeArrValues);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
