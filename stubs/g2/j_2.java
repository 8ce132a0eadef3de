/*
 * Stand-in for media3's ListenerSet.IterationFinishedEvent under the shrinker's name; d is the
 * call the listener set makes.
 */
package g2;

import androidx.media3.common.FlagSet;

import mediautil.IterationEndEvent;

public interface j_2 extends IterationEndEvent {
    default void d(final Object listener, final FlagSet flags) {
        onIterationFinished(listener, flags);
    }
}
