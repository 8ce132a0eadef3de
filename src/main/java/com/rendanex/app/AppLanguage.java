/*
 * Lists the two interface languages, each with a language tag string, and a static entries list
 * built once from values() in declaration order.
 */
package com.rendanex.app;

public enum AppLanguage {
    SimplifiedChinese("zh-CN"),
    English("en");

    public static final AppLanguageCompanion Companion = new AppLanguageCompanion();
    private static final kotlin.enums.EnumEntries entries;
    private final String languageTag;

    static {
        AppLanguage[] appLanguageArrValues = values();
        entries = kotlin.enums.EnumEntriesKt.enumEntries(appLanguageArrValues);
    }

    AppLanguage(String str) {
        this.languageTag = str;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    /**
     * Returns the tag from the constant's declaration, so English yields "en".
     */
    public final String getLanguageTag() {
        return this.languageTag;
    }
}
