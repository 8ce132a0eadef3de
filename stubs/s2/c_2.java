/*
 * Stand-in for media3's BandwidthMeter.EventListener.EventDispatcher.HandlerAndListener: a
 * listener (b) with the handler it is called on (a); c marks it released.
 */
package s2;

import android.os.Handler;

public final class c_2 {
    public final Handler a;
    public final Object b;
    public boolean c;

    public c_2(final Handler handler, final Object listener) {
        this.a = handler;
        this.b = listener;
    }
}
