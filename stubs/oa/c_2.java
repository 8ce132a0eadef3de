/*
 * Stand-in for the shrinker's name of kotlin.ranges.IntProgression (served by kotlin-stdlib), which
 * the shrinker moved to this package: the ints from a (first) to b (last) by c (step), with b the
 * last value the step actually reaches, as the served class computes it.
 */
package oa;

public class c_2 {
    /** first. */
    public final int a;
    /** last. */
    public final int b;
    /** step. */
    public final int c;

    public c_2(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.a = start;
        this.b = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.c = step;
    }
}
