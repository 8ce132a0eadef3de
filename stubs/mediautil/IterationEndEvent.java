/*
 * Stand-in for media3's ListenerSet.IterationFinishedEvent: called once per listener after a batch
 * of events, with the flags of the events that listener received.
 */
package mediautil;

import androidx.media3.common.FlagSet;

public interface IterationEndEvent {
    void onIterationFinished(Object listener, FlagSet flags);
}
