/*
 * Stand-in for a class into which the shrinker merged small listener events, chosen by id (not
 * androidx.collection's): 21 tells a player listener that releasing the player timed out.
 */
package androidx.collection;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import mediautil.ListenerEvent;

public final class g_2 implements ListenerEvent {
    public final int a;

    public g_2(final int id) {
        this.a = id;
    }

    @Override
    public void invoke(final Object listener) {
        if (a == 21) {
            ((Player.Listener) listener).onPlayerError(new PlaybackException("Player release timed out."));
        }
    }
}
