/*
 * Stand-in for media3's DefaultBandwidthMeter: it measures no transfers here (the stand-in engine
 * loads nothing); c holds its listeners, each on its own handler.
 */
package s2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class f {
    public static final class Dispatcher {
        public final CopyOnWriteArrayList<c_2> b = new CopyOnWriteArrayList<>();
    }

    public final Dispatcher c = new Dispatcher();
}
