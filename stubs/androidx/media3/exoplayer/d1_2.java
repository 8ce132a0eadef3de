/*
 * Stand-in for media3's PlaybackInfo: the player's state at one moment. a timeline, b playing
 * period, e playback state, f error, g loading, i selected tracks, l play-when-ready and m its
 * reason, n suppression reason, o playback parameters, p sleeping for offload, q buffered and
 * s current position (microseconds), r buffered duration. Each copy method returns a changed copy.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.Tracks;

public final class d1_2 implements Cloneable {
    /** The period being played; a is its uid (a placeholder while the timeline is empty). */
    public static final class PeriodId {
        public static final Object NONE = new Object();
        public final Object a;

        public PeriodId(final Object uid) {
            this.a = uid != null ? uid : NONE;
        }
    }

    public static final class Selection {
        public final Tracks d = new Tracks();
    }

    public Timeline a;
    public PeriodId b;
    public int e = Player.STATE_IDLE;
    public PlaybackException f;
    public boolean g;
    public Selection i = new Selection();
    public boolean l;
    public int m;
    public int n;
    public PlaybackParameters o = PlaybackParameters.DEFAULT;
    public boolean p;
    public long q;
    public long r;
    public long s;

    public d1_2(final Timeline timeline) {
        this.a = timeline;
        this.b = new PeriodId(null);
    }

    public boolean m() {
        return e == Player.STATE_READY && l && n == 0;
    }

    public d1_2 copy() {
        try {
            return (d1_2) clone();
        } catch (final CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** A copy that is no longer sleeping for offload. */
    public d1_2 a() {
        final d1_2 copy = copy();
        copy.p = false;
        return copy;
    }

    public d1_2 c(final PeriodId loadingPeriod) {
        final d1_2 copy = copy();
        copy.b = loadingPeriod;
        return copy;
    }

    public d1_2 f(final PlaybackException error) {
        final d1_2 copy = copy();
        copy.f = error;
        return copy;
    }

    public d1_2 g(final PlaybackParameters parameters) {
        final d1_2 copy = copy();
        copy.o = parameters;
        return copy;
    }

    public d1_2 h(final int state) {
        final d1_2 copy = copy();
        copy.e = state;
        return copy;
    }
}
