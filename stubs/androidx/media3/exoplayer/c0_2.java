/*
 * Stand-in for media3's ExoPlayerImpl.MediaSourceHolderSnapshot: a playlist entry's uid (a) and
 * source (b).
 */
package androidx.media3.exoplayer;

import p2.u;

public final class c0_2 {
    public final Object a;
    public final u b;

    public c0_2(final Object uid, final u source) {
        this.a = uid;
        this.b = source;
    }
}
