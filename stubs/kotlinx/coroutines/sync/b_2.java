/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.sync's CancellableContinuationWithOwner
 * (served by kotlinx-coroutines-core): a waiter's continuation paired with the owner it locks for.
 */
package kotlinx.coroutines.sync;

import kotlinx.coroutines.CancellableContinuation;

public final class b_2 {
    public final CancellableContinuation<Object> a;
    public final Object b;

    public b_2(CancellableContinuation<Object> continuation, Object owner) {
        this.a = continuation;
        this.b = owner;
    }
}
