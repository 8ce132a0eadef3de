/*
 * Stand-in for media3's AnalyticsListener.EventTime: when an analytics event happened.
 */
package j2;

import android.os.SystemClock;

public final class a_2 {
    public final long a = SystemClock.elapsedRealtime();
}
