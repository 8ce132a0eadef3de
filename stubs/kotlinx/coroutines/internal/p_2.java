/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.internal.ScopeCoroutine (served by
 * kotlinx-coroutines-core), a job of the JobSupport kind; the callers only test whether a job is
 * one and then read its parent handle.
 */
package kotlinx.coroutines.internal;

public abstract class p_2 extends kotlinx.coroutines.j1_2 {
}
