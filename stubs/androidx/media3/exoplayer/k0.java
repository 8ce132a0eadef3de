/*
 * Stand-in for media3's ExoPlayerImplInternal.SeekPosition: a seek target (timeline a, window b,
 * position c in microseconds).
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Timeline;

public final class k0 {
    public final Timeline a;
    public final int b;
    public final long c;

    public k0(final Timeline timeline, final int windowIndex, final long positionUs) {
        this.a = timeline;
        this.b = windowIndex;
        this.c = positionUs;
    }
}
