/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.Job's companion (served by
 * kotlinx-coroutines-core): b is the context key under which a coroutine's job is kept.
 */
package kotlinx.coroutines;

import kotlin.coroutines.CoroutineContext;

public final class w_2 {
    /** Job.Key. */
    public static final CoroutineContext.Key<Job> b = Job.Key;

    private w_2() {
    }
}
