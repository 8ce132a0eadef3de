/*
 * Stand-in for datatransport's CreationContextFactory, under the name the code uses: what every
 * transport backend is built from, the application context and the two clocks.
 */
package params;

import android.content.Context;
import android.os.SystemClock;

import time.Clock;

public final class CreationParams {
    public final Object context;
    public final Object wallClock;
    public final Object monotonicClock;

    public CreationParams(final Context context, final Clock wallClock, final Clock monotonicClock) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }

    /** The device's own clocks: System.currentTimeMillis and SystemClock.elapsedRealtime. */
    public static CreationParams forDevice(final Context context) {
        return new CreationParams(context, System::currentTimeMillis, SystemClock::elapsedRealtime);
    }
}
