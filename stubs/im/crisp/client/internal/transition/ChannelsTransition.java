/*
 * Stand-in for the Crisp SDK's ChannelsTransition: the channels panel slides up from the bottom
 * when it opens and back down when it closes (androidx.transition's Slide).
 */
package im.crisp.client.internal.transition;

import android.view.Gravity;

import androidx.transition.Slide;

public final class ChannelsTransition extends Slide {

    public ChannelsTransition() {
        super(Gravity.BOTTOM);
    }
}
