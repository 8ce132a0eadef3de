/*
 * Empty holder class published as the static Companion of OverviewRefreshInterval.
 */
package com.rendanex.app;

public final class OverviewRefreshIntervalCompanion {
}
