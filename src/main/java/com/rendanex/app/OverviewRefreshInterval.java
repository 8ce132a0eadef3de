/*
 * Refresh intervals counted in seconds, from 5 to 60; each constant reports its second count and
 * the same span in milliseconds.
 */
package com.rendanex.app;

public enum OverviewRefreshInterval {
    Seconds5(5),
    Seconds10(10),
    Seconds15(15),
    Seconds20(20),
    Seconds30(30),
    Seconds60(60);

    public static final OverviewRefreshIntervalCompanion Companion = new OverviewRefreshIntervalCompanion();
    private static final kotlin.enums.EnumEntries entries;
    private final int seconds;

    static {
        OverviewRefreshInterval[] overviewRefreshIntervalArrValues = values();
        entries = kotlin.enums.EnumEntriesKt.enumEntries(overviewRefreshIntervalArrValues);
    }

    OverviewRefreshInterval(int i10) {
        this.seconds = i10;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    /**
     * Computed in long arithmetic; Seconds30 gives 30 * 1000 = 30000 ms and Seconds60 gives 60000
     * ms.
     */
    public final long getDelayMs() {
        return (long) this.seconds * 1000;
    }

    public final int getSeconds() {
        return this.seconds;
    }
}
