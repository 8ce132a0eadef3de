/*
 * Stand-in for a class into which the shrinker merged small Runnables, chosen by id (not Compose's
 * content capture): 2 hands a playback-info update to the media player on its own thread.
 */
package androidx.compose.ui.contentcapture;

import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.i0_2;

public final class a_2 implements Runnable {
    public final Object a;
    public final int b;
    public final Object c;

    public a_2(final Object target, final int id, final Object argument) {
        this.a = target;
        this.b = id;
        this.c = argument;
    }

    @Override
    public void run() {
        if (b == 2) {
            ((ExoPlayerImpl) a).handlePlaybackInfo((i0_2) c);
        }
    }
}
