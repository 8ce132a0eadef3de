/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.JobSupport's field updaters (served by
 * kotlinx-coroutines-core): b reads a job's parent handle.
 */
package kotlinx.coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class j1_2 implements c1_2 {
    public volatile Object parentHandle;

    /** The parent-handle updater. */
    public static final AtomicReferenceFieldUpdater<j1_2, Object> b =
            AtomicReferenceFieldUpdater.newUpdater(j1_2.class, Object.class, "parentHandle");
}
