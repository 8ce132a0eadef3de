/*
 * Stand-in for media3's ExoPlayerImplInternal: the playback thread (its looper j, its handler h).
 * It decodes no media (a plain stand-in for the engine): it takes the player's messages and, on
 * message 7, releases itself and opens the condition the caller waits on for up to u_2 ms. H is
 * set once release was asked. T finds, after a playlist change, the window that playback moves to.
 */
package androidx.media3.exoplayer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.media3.common.Timeline;
import androidx.media3.common.n0_2;

import g2.e_2;
import g2.u;

public final class l0_2 implements Handler.Callback {
    private static final int MSG_RELEASE = 7;

    public final Looper j;
    public final u h;
    public final Object p = new Object();
    public final long u_2 = 500L;
    public boolean H;
    /** The last message the playback thread took, by its what; kept for the player's log. */
    public volatile int lastMessage = -1;
    private final HandlerThread thread;

    public l0_2() {
        thread = new HandlerThread("ExoPlayer:Playback", Process.THREAD_PRIORITY_AUDIO);
        thread.start();
        j = thread.getLooper();
        h = new u(new Handler(j, this));
    }

    @Override
    public boolean handleMessage(final Message msg) {
        lastMessage = msg.what;
        if (msg.what == MSG_RELEASE) {
            thread.quitSafely();
            ((e_2) msg.obj).a();
        }
        return true;
    }

    /**
     * Returns the window in newTimeline of the first period after oldPeriodUid (in oldTimeline's
     * order) that newTimeline still holds, or -1 when none is left.
     */
    public static int T(final n0_2 window, final Timeline.Period period, final int repeatMode,
                        final boolean shuffleModeEnabled, final Object oldPeriodUid,
                        final Timeline oldTimeline, final Timeline newTimeline) {
        final int oldIndex = oldTimeline.b(oldPeriodUid);
        if (oldIndex == -1) return -1;
        for (int i = oldIndex + 1; i < oldTimeline.o(); i++) {
            oldTimeline.m(i, window, 0L);
            final int newIndex = newTimeline.b(window.a);
            if (newIndex != -1) {
                period.uid = window.a;
                period.windowIndex = newIndex;
                return newIndex;
            }
        }
        return -1;
    }
}
