/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.CoroutineScope (served by
 * kotlinx-coroutines-core). It adds nothing to the served interface.
 */
package kotlinx.coroutines;

public interface a0_2 extends CoroutineScope {
}
