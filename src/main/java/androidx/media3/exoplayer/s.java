/*
 * Adapts a player to two listener hooks. onIterationFinished wraps a flag set in Player.Events for
 * onEvents, and invoke reports the available commands; both read the player's fields when they are
 * called.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;

import mediautil.IterationEndEvent;
import mediautil.ListenerEvent;

public final class s implements IterationEndEvent, ListenerEvent {
    public final d0_2 player;

    public s(d0_2 player) {
        this.player = player;
    }

    @Override
    public void onIterationFinished(Object obj, FlagSet playerCommands) {
        ((Player.Listener) obj).onEvents(this.player.f, new Player.Events(playerCommands));
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onAvailableCommandsChanged(this.player.K);
    }
}
