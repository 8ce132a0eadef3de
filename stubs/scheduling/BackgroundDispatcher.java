/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.scheduling.DefaultIoScheduler (served by
 * kotlinx-coroutines-core), which the shrinker moved to this package: dispatcher is Dispatchers.IO.
 */
package scheduling;

import kotlinx.coroutines.Dispatchers;

public final class BackgroundDispatcher {
    /** Dispatchers.IO. */
    public static final SchedulerDispatcher dispatcher = new SchedulerDispatcher(Dispatchers.getIO());

    private BackgroundDispatcher() {
    }
}
