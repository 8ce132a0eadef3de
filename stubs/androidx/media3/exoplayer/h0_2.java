/*
 * Stand-in for media3's MediaSourceListUpdateMessage: the new playlist entries (a), their order
 * (b), and where playback starts (c window, d position in microseconds).
 */
package androidx.media3.exoplayer;

import java.util.List;

import p2.y0_2;

public final class h0_2 {
    public final List a;
    public final y0_2 b;
    public final int c;
    public final long d;

    public h0_2(final List holders, final y0_2 shuffleOrder, final int windowIndex, final long positionUs) {
        this.a = holders;
        this.b = shuffleOrder;
        this.c = windowIndex;
        this.d = positionUs;
    }
}
