/*
 * Stand-in for media3's ExoPlayer.Builder (the shrinker's name): the context (a), the application
 * looper (b), and r, set once a player has been built from it.
 */
package androidx.media3.exoplayer;

import android.content.Context;
import android.os.Looper;

public final class n_2 {
    public final Context a;
    public Looper b;
    public boolean r;

    public n_2(final Context context) {
        this.a = context;
        final Looper current = Looper.myLooper();
        this.b = current != null ? current : Looper.getMainLooper();
    }
}
