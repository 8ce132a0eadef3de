/*
 * Routing modes of the runtime, each holding a title that equals its constant name and a short
 * English description, plus a cached entries list in declaration order.
 */
package com.rendanex.app;

public enum RuntimeMode {
    RULE("RULE", "Rule mode, recommended"),
    GLOBAL("GLOBAL", "Route all traffic through the proxy"),
    DIRECT("DIRECT", "Bypass all proxy nodes");

    private static final kotlin.enums.EnumEntries entries;
    private final String description;
    private final String title;

    static {
        RuntimeMode[] runtimeModeArrValues = values();
        entries = kotlin.enums.EnumEntriesKt.enumEntries(runtimeModeArrValues);
    }

    /**
     * The first argument becomes the title and the second the description, so RULE gets the title
     * "RULE".
     */
    RuntimeMode(String str, String str2) {
        this.title = str;
        this.description = str2;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getTitle() {
        return this.title;
    }
}
