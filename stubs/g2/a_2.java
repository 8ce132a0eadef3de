/*
 * Stand-in for media3's Assertions and Log helpers (merged by the shrinker under this name):
 * i checkState, c checkArgument, j checkNotNull, q info log, w warning log.
 */
package g2;

import android.util.Log;

public final class a_2 {
    private a_2() {}

    public static void i(final boolean expression) {
        if (!expression) throw new IllegalStateException();
    }

    public static void c(final boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static <T> T j(final T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    public static void q(final String tag, final String message) {
        Log.i(tag, message);
    }

    public static void w(final String tag, final String message) {
        Log.w(tag, message);
    }
}
