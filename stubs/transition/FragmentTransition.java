/*
 * Stand-in for the shrinker's name of the slide transition the helpdesk detail screen enters and
 * leaves with (androidx.transition's Slide, which it hands on to): entering, it comes in from the
 * end edge; leaving, it goes out the same way.
 */
package transition;

import android.view.Gravity;

import androidx.transition.Slide;

public final class FragmentTransition extends Slide {

    public FragmentTransition(final boolean entering) {
        super(Gravity.END);
        setDuration(entering ? 250 : 200);
    }
}
