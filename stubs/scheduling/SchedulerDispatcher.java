/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.scheduling's dispatcher classes (served by
 * kotlinx-coroutines-core), which the shrinker moved to this package: a dispatcher that hands every
 * block on to the served dispatcher it wraps (Dispatchers.Default or Dispatchers.IO).
 */
package scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SchedulerDispatcher extends CoroutineDispatcher {
    private final CoroutineDispatcher delegate;

    public SchedulerDispatcher(CoroutineDispatcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return delegate.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        delegate.dispatch(context, block);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
