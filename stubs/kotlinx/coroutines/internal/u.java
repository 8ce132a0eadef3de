/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.internal.ThreadState (served by
 * kotlinx-coroutines-core), the state that thread-context elements are restored from; the callers
 * only hand it back.
 */
package kotlinx.coroutines.internal;

public interface u {
}
