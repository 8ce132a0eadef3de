/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.Dispatchers (served by
 * kotlinx-coroutines-core): a is the default dispatcher.
 */
package kotlinx.coroutines;

public final class k0 {
    /** Dispatchers.Default. */
    public static final scheduling.SchedulerDispatcher a = new scheduling.SchedulerDispatcher(Dispatchers.getDefault());

    private k0() {
    }
}
