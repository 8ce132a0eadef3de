/*
 * Stand-in for media3's ExoPlayerImpl (media3 is not served on Maven Central): a player whose
 * state (W, a d1_2) the app's code changes directly, whose listeners (m) hear of each change, and
 * whose playback thread (l) is the engine stand-in that plays no media. Field and method names are
 * those the shrinker gave and the calling code uses: w checks the thread, t sets play-when-ready,
 * s stops, j/f the current window, c/g/h positions in ms, p removes playlist entries, o/n resolve a
 * position in a new timeline, m sets a state, u publishes a new state, l says whether an ad plays.
 */
package androidx.media3.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaLibraryInfo;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.g0_2;
import androidx.media3.common.h0_2;
import androidx.media3.common.n0_2;

import java.util.ArrayList;

import g2.a_2;
import g2.l_2;
import g2.u;
import g2.y_2;

import p2.y0_2;

import s2.c_2;
import s2.f;

public final class ExoPlayerImpl extends d0_2 implements ExoPlayer {
    private static final long TIME_UNSET = -9223372036854775807L;

    /** The media sources that the player makes for its items. */
    public static final class SourceFactory {
        public p2.a_2 b(final MediaItem item) {
            return new p2.a_2(item);
        }
    }

    /** Takes the playback thread's info updates onto the application thread (a is the player). */
    public static final class InfoUpdateListener {
        public final ExoPlayerImpl a;

        InfoUpdateListener(final ExoPlayerImpl player) {
            this.a = player;
        }
    }

    /** Keeps the device awake while playing, when asked to; a(false) lets it sleep. */
    public static final class StayAwake {
        public boolean held;

        public void a(final boolean stayAwake) {
            held = stayAwake;
        }
    }

    /** Pauses playback when the audio output becomes noisy; f() stops listening for that. */
    public static final class NoisyAudio {
        public boolean enabled = true;

        public void f() {
            enabled = false;
        }
    }

    public final n0_2 a = new n0_2();
    public final u j;
    public final InfoUpdateListener k;
    public final l0_2 l;
    public final l_2 m;
    public final Timeline.Period o = new Timeline.Period();
    public final ArrayList p = new ArrayList();
    public final boolean q;
    public final SourceFactory r_2 = new SourceFactory();
    public final j2.e_2 s;
    public final f u_2 = new f();
    public final NoisyAudio y = new NoisyAudio();
    public final StayAwake z = new StayAwake();
    public final StayAwake A = new StayAwake();
    public int D;
    public y0_2 I = new y0_2(0);
    public Surface N;
    public d1_2 W;
    private final Looper applicationLooper;

    public ExoPlayerImpl(final n_2 builder) {
        applicationLooper = builder.b;
        MediaLibraryInfo.registerModule("media3.exoplayer");
        j = new u(new Handler(applicationLooper));
        k = new InfoUpdateListener(this);
        l = new l0_2();
        m = new l_2(applicationLooper, (listener, flags) ->
            ((Player.Listener) listener).onEvents(this, new h0_2(flags)));
        q = true;
        s = new j2.e_2(applicationLooper);
        u_2.c.b.add(new c_2(new Handler(applicationLooper), s));
        W = new d1_2(new h1_2(p, I));
        f = this;
        K = new g0_2();
    }

    public void w() {
        if (Looper.myLooper() != applicationLooper) {
            a_2.w("ExoPlayerImpl", "Player is accessed on the wrong thread");
        }
    }

    public void t(final int reason, final boolean playWhenReady) {
        if (W.l == playWhenReady && W.m == reason) return;
        final d1_2 info = W.copy();
        info.l = playWhenReady;
        info.m = reason;
        D++;
        l.h.a(1, playWhenReady).b();
        u(info, 0, false, 5, TIME_UNSET, -1);
    }

    public void s(final PlaybackException error) {
        final d1_2 info = m(W, Player.STATE_IDLE).f(error);
        D++;
        l.h.a(6, error).b();
        u(info, 0, false, 5, TIME_UNSET, -1);
    }

    public int j(final d1_2 info) {
        if (info.a.p()) return 0;
        final int index = info.a.b(info.b.a);
        return index < 0 ? 0 : index;
    }

    public int f() {
        return j(W);
    }

    public long c(final d1_2 info) {
        return y_2.L(info.s);
    }

    public long g() {
        return y_2.L(W.s);
    }

    public long h(final d1_2 info) {
        return y_2.L(info.s);
    }

    /** The stand-in engine plays no ads. */
    public boolean l() {
        return false;
    }

    public void p(final int toIndex) {
        for (int i = toIndex - 1; i >= 0; i--) {
            p.remove(i);
        }
        I = I.a(p.size());
    }

    public Pair<Object, Long> o(final Timeline timeline, int windowIndex, final long windowPositionMs) {
        if (timeline.p()) {
            return Pair.create(null, windowPositionMs == TIME_UNSET ? 0L : y_2.D(windowPositionMs));
        }
        if (windowIndex == -1 || windowIndex >= timeline.o()) {
            windowIndex = 0;
        }
        timeline.m(windowIndex, a, 0L);
        final long positionUs = windowPositionMs == TIME_UNSET ? a.k : y_2.D(windowPositionMs);
        return Pair.create(a.a, positionUs);
    }

    public d1_2 n(final d1_2 info, final Timeline timeline, final Pair pair) {
        final d1_2 result = info.copy();
        result.a = timeline;
        result.b = new d1_2.PeriodId(pair.first);
        final long positionUs = (Long) pair.second;
        result.s = positionUs;
        result.q = positionUs;
        result.r = 0L;
        return result;
    }

    public static d1_2 m(final d1_2 info, final int state) {
        return info.h(state);
    }

    /**
     * Publishes newInfo and tells the listeners what changed, in media3's event numbers: 0
     * timeline, 4 playback state, 5 play-when-ready, 7 is-playing, 10 error, 12 parameters (each
     * but the timeline as the first commit's event q_2, which reads newInfo when it is delivered).
     */
    public void u(final d1_2 newInfo, final int timelineChangeReason, final boolean periodChanged,
                  final int discontinuityReason, final long discontinuityWindowStartPositionUs,
                  final int oldMaskingMediaItemIndex) {
        final d1_2 old = W;
        W = newInfo;
        if (old.a != newInfo.a) {
            m.g(0, listener -> ((Player.Listener) listener).onTimelineChanged(newInfo.a, timelineChangeReason));
        }
        if (newInfo.f != null && old.f != newInfo.f) {
            m.g(10, new q_2(newInfo, 9));
        }
        if (old.e != newInfo.e) {
            m.g(4, new q_2(newInfo, 3));
        }
        if (old.l != newInfo.l) {
            m.g(5, new q_2(newInfo, 4));
        }
        if (old.m() != newInfo.m()) {
            m.g(7, new q_2(newInfo, 6));
        }
        if (!old.o.equals(newInfo.o)) {
            m.g(12, new q_2(newInfo, 7));
        }
        m.b();
    }

    /** An update from the playback thread: it acknowledges operations the player had sent. */
    public void handlePlaybackInfo(final i0_2 update) {
        D -= update.b;
    }
}
