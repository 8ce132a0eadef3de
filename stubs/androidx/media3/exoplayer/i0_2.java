/*
 * Stand-in for media3's ExoPlayerImplInternal.PlaybackInfoUpdate: the playback info (a) that the
 * playback thread hands back, with the number of operations it acknowledges (b).
 */
package androidx.media3.exoplayer;

public final class i0_2 {
    public d1_2 a;
    public int b;

    public i0_2(final d1_2 playbackInfo) {
        this.a = playbackInfo;
    }

    public void c(final int operationAcks) {
        b += operationAcks;
    }
}
