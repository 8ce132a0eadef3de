/*
 * Stand-in for media3's PlaylistTimeline: one window per playlist entry (d of them), each with the
 * entry's uid as its period uid.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Timeline;
import androidx.media3.common.n0_2;

import java.util.List;

import p2.y0_2;

public final class h1_2 extends Timeline {
    public final int d;
    private final Object[] uids;
    private final y0_2 shuffleOrder;

    public h1_2(final List holders, final y0_2 shuffleOrder) {
        this.d = holders.size();
        this.uids = new Object[d];
        for (int i = 0; i < d; i++) {
            uids[i] = ((c0_2) holders.get(i)).a;
        }
        this.shuffleOrder = shuffleOrder;
    }

    /** The first window to play; shuffled or not, the stand-in's order is the playlist's own. */
    public int a(final boolean shuffleModeEnabled) {
        return d == 0 ? -1 : (shuffleModeEnabled ? shuffleOrder.first() : 0);
    }

    @Override
    public int o() {
        return d;
    }

    @Override
    public int b(final Object uid) {
        for (int i = 0; i < d; i++) {
            if (uids[i].equals(uid)) return i;
        }
        return -1;
    }

    @Override
    public n0_2 m(final int windowIndex, final n0_2 window, final long defaultPositionProjectionUs) {
        window.a = uids[windowIndex];
        window.k = 0L;
        return window;
    }
}
