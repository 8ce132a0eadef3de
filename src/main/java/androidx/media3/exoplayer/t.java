/*
 * Holds a kind, a target and an int, and serves both as a view action and as a listener event.
 * perform always casts target to SideSheetBehavior, sets its state to index and returns true.
 * invoke with kind 0 passes the player's a field and index to onTimelineChanged; any other kind
 * passes target as a MediaItem with index as the transition reason.
 */
package androidx.media3.exoplayer;

import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import com.google.android.material.sidesheet.SideSheetBehavior;

import accessibility.ViewAction;
import mediautil.ListenerEvent;

public final class t implements ListenerEvent, ViewAction {
    public final int kind;
    public final Object target;
    public final int index;

    /**
     * Parameter names fit the side sheet use; for listener use, the same slots carry a player or
     * MediaItem and a reason.
     */
    public t(Object sideSheetBehavior, int state, int kind) {
        this.kind = kind;
        this.target = sideSheetBehavior;
        this.index = state;
    }

    @Override
    public boolean perform(View view) {
        ((SideSheetBehavior) this.target).setState(this.index);
        return true;
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                d1_2 player = (d1_2) this.target;
                ((Player.Listener) obj).onTimelineChanged(player.a, this.index);
                return;
            default:
                MediaItem mediaItem = (MediaItem) this.target;
                int reason = this.index;
                ((Player.Listener) obj).onMediaItemTransition(mediaItem, reason);
                return;
        }
    }
}
