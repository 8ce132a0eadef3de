/*
 * Stand-in for media3's Util: a is the device line the player logs; D converts milliseconds to
 * microseconds and L back, both keeping the unset time (Long.MIN_VALUE + 1) as it is.
 */
package g2;

import android.os.Build;

public final class y_2 {
    private static final long TIME_UNSET = -9223372036854775807L;

    public static final String a = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private y_2() {}

    public static long D(final long timeMs) {
        return timeMs == TIME_UNSET || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    public static long L(final long timeUs) {
        return timeUs == TIME_UNSET || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }
}
