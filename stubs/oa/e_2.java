/*
 * Stand-in for the shrinker's name of kotlin.ranges.IntRange (served by kotlin-stdlib), which the
 * shrinker moved to this package: start..endInclusive, built with its step of 1.
 */
package oa;

public final class e_2 extends c_2 {
    public e_2(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
