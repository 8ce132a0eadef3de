/*
 * Stand-in for media3's MediaSourceList.MediaSourceHolder: a playlist entry's source (a), its new
 * uid (b), and whether it is prepared lazily (c).
 */
package androidx.media3.exoplayer;

import p2.u;

public final class b1_2 {
    public final u a;
    public final Object b = new Object();
    public final boolean c;

    public b1_2(final p2.a_2 mediaSource, final boolean useLazyPreparation) {
        this.a = mediaSource;
        this.c = useLazyPreparation;
    }
}
