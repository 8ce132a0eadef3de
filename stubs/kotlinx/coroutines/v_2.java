/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.CoroutineDispatcher (served by
 * kotlinx-coroutines-core). It adds nothing to the served class.
 */
package kotlinx.coroutines;

public abstract class v_2 extends CoroutineDispatcher {
}
