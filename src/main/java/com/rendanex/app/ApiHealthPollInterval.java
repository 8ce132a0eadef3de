/*
 * Fixed set of polling intervals counted in whole minutes; each one gives its minute count and the
 * same span in milliseconds, ready to use as a delay.
 */
package com.rendanex.app;

public enum ApiHealthPollInterval {
    Minutes1(1),
    Minutes2(2),
    Minutes5(5),
    Minutes10(10);

    public static final ApiHealthPollIntervalCompanion Companion = new ApiHealthPollIntervalCompanion();
    private static final kotlin.enums.EnumEntries entries;
    private final int minutes;

    static {
        ApiHealthPollInterval[] apiHealthPollIntervalArrValues = values();
        entries = kotlin.enums.EnumEntriesKt.enumEntries(apiHealthPollIntervalArrValues);
    }

    ApiHealthPollInterval(int i10) {
        this.minutes = i10;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    /**
     * Widens to long before multiplying, so Minutes10 gives 10 * 60 * 1000 = 600000 ms.
     */
    public final long getDelayMs() {
        return (long) this.minutes * 60 * 1000;
    }

    public final int getMinutes() {
        return this.minutes;
    }
}
