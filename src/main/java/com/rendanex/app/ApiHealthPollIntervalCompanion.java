/*
 * Empty holder class published as the static Companion of ApiHealthPollInterval.
 */
package com.rendanex.app;

public final class ApiHealthPollIntervalCompanion {
}
