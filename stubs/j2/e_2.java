/*
 * Stand-in for media3's DefaultAnalyticsCollector: analytics listeners told of player events on the
 * player's thread (h). i is set once a seek has been reported; f() stamps an event, k(time, flag,
 * event) sends it, release() drops the listeners.
 */
package j2;

import android.os.Handler;
import android.os.Looper;

import g2.l_2;
import g2.u;

import mediautil.ListenerEvent;

public final class e_2 {
    /** The analytics callbacks that the player's code sends. */
    public interface Listener {
        default void onSeekStarted(a_2 eventTime) {}
    }

    public final u h;
    public boolean i;
    public final l_2 listeners;
    public a_2 lastEventTime;

    public e_2(final Looper looper) {
        this.h = new u(new Handler(looper));
        this.listeners = new l_2(looper, (listener, flags) -> {});
    }

    public a_2 f() {
        return new a_2();
    }

    public void k(final a_2 eventTime, final int flag, final ListenerEvent event) {
        lastEventTime = eventTime;
        listeners.e(flag, event);
    }

    public void release() {
        listeners.d();
    }
}
