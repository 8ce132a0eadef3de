/*
 * Stages of the app from SecurityCheck through Home, with no extra data; entries keeps them in the
 * order they are declared.
 */
package com.rendanex.app;

public enum AppStage {
    SecurityCheck,
    Splash,
    Merchant,
    ApiInitialization,
    ForceUpdate,
    Login,
    Home;

    private static final kotlin.enums.EnumEntries entries;

    static {
        AppStage[] appStageArrValues = values();
        entries = kotlin.enums.EnumEntriesKt.enumEntries(appStageArrValues);
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
