/*
 * Stand-in for the shrinker's name of kotlin.coroutines.CoroutineContext.Element (served by
 * kotlin-stdlib). It adds nothing to the served interface.
 */
package kotlin.coroutines;

public interface e_2 extends CoroutineContext.Element {
}
