/*
 * Stand-in for datatransport's CreationContextFactory, under the name the code uses: what every
 * transport backend is built from, the application context and the two clocks.
 */
package params;

import android.content.Context;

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
}
