/*
 * Wraps one player-listener notification as an event object. The constructor fixes which callback
 * runs, and invoke casts its argument to Player.Listener and passes it the held player's values.
 * Those values are read when invoke runs, not when the event is built, so each listener sees the
 * player's state at delivery time.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Player;

import mediautil.ListenerEvent;

public final class q_2 implements ListenerEvent {
    public final int eventType;
    public final d1_2 player;

    public q_2(d1_2 player, int eventType) {
        this.eventType = eventType;
        this.player = player;
    }

    @Override
    public final void invoke(Object obj) {
        // Each eventType from 0 to 8 selects one callback. Any other value, such as 9 or -1,
        // reaches default and calls onPlayerError with the same field that case 8 passes to
        // onPlayerErrorChanged.
        switch (this.eventType) {
            case 0:
                ((Player.Listener) obj).onTracksChanged(this.player.i.d);
                return;
            case 1:
                // Case 1 sends the same value to both onLoadingChanged and onIsLoadingChanged, so
                // a listener overriding either method is notified.
                d1_2 player = this.player;
                ((Player.Listener) obj).onLoadingChanged(player.g);
                ((Player.Listener) obj).onIsLoadingChanged(player.g);
                return;
            case 2:
                player = this.player;
                ((Player.Listener) obj).onPlayerStateChanged(player.l, player.e);
                return;
            case 3:
                ((Player.Listener) obj).onPlaybackStateChanged(this.player.e);
                return;
            case 4:
                player = this.player;
                ((Player.Listener) obj).onPlayWhenReadyChanged(player.l, player.m);
                return;
            case 5:
                ((Player.Listener) obj).onPlaybackSuppressionReasonChanged(this.player.n);
                return;
            case 6:
                ((Player.Listener) obj).onIsPlayingChanged(this.player.m());
                return;
            case 7:
                ((Player.Listener) obj).onPlaybackParametersChanged(this.player.o);
                return;
            case 8:
                ((Player.Listener) obj).onPlayerErrorChanged(this.player.f);
                return;
            default:
                ((Player.Listener) obj).onPlayerError(this.player.f);
                return;
        }
    }
}
