/*
 * Stand-in for datatransport's CreationContext, under the name the code uses: what one backend is
 * built from, the application context, the wall and monotonic clocks and the backend's name.
 */
package transport.backend;

import android.content.Context;

import time.Clock;

public final class ProxyEndpoint {
    public final Context context;
    public final Clock wallClock;
    public final Clock monotonicClock;
    public final String backendName;

    public ProxyEndpoint(final Context context, final Clock wallClock, final Clock monotonicClock, final String backendName) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.backendName = backendName;
    }
}
