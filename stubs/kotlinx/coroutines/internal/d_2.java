/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.internal.ContextScope (served by
 * kotlinx-coroutines-core): a coroutine scope that holds one context, as CoroutineScope(context)
 * and a composition's remembered scope give.
 */
package kotlinx.coroutines.internal;

import kotlin.coroutines.CoroutineContext;

public final class d_2 implements kotlinx.coroutines.a0_2 {
    private final CoroutineContext coroutineContext;

    public d_2(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + coroutineContext + ')';
    }
}
