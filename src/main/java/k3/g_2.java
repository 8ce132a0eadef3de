/*
 * Reports of an input that a step ignores (an empty session segment, a non-positive layout
 * weight): each is written to the app's log as a warning, and the caller goes on with its own
 * fallback. The shrinker gave this helper a letter name.
 */
package k3;

import logging.AppLogger;

public final class g_2 {
    private g_2() {
    }

    public static void i(String message) {
        AppLogger.warn(message);
    }

    public static void q(String message) {
        AppLogger.warn(message);
    }
}
