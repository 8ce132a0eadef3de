/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.ChildHandle (served by
 * kotlinx-coroutines-core): the link from a child job to its parent.
 */
package kotlinx.coroutines;

public interface n_2 {
    /** The parent job, or null. */
    c1_2 getParent();
}
