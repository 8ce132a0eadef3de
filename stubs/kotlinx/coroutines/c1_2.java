/*
 * Stand-in for the shrinker's name of kotlinx.coroutines.JobSupport (served by
 * kotlinx-coroutines-core), as a job seen by the flow context check. It adds nothing to Job.
 */
package kotlinx.coroutines;

public interface c1_2 extends Job {
}
