/*
 * Visual styles with no extra data, a cached entries list in declaration order, and a static
 * Companion that holds an EmptyMarker instance.
 */
package com.rendanex.app;

public enum AppVisualStyle {
    Material3,
    Clear,
    Glass,
    TechMuseum,
    Cyberpunk,
    Girl;

    public static final EmptyMarker Companion = new EmptyMarker();
    private static final kotlin.enums.EnumEntries entries;

    static {
        AppVisualStyle[] appVisualStyleArrValues = values();
        entries = kotlin.enums.EnumEntriesKt.enumEntries(appVisualStyleArrValues);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
