/*
 * Routes a click to one of two static chat handlers chosen by the id given at construction: 0
 * calls ChannelsFragment.onOverlayClick (the overlay behind the channels list closes it), and any
 * other value calls GameFragment.onStopClick (the game's stop button). Like FragmentClickListener
 * beside it, each button gets its own instance.
 */
package im.crisp.client.internal.chat.fragments;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int id;

    public ActionClickListener(int id) {
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                ChannelsFragment.onOverlayClick(view);
                return;
            default:
                GameFragment.onStopClick(view);
                return;
        }
    }
}
