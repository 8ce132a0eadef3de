/*
 * Stand-in for the shrinker's outlines of kotlin.comparisons.ComparisonsKt.compareValues and
 * kotlin.ranges.RangesKt.coerceIn (served by kotlin-stdlib), which the shrinker moved to this
 * package. Each hands on to the served function.
 */
package util;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ComparisonHelper {
    private ComparisonHelper() {
    }

    /** compareValues(a, b): nulls first, then natural order. */
    public static int compareValues(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }

    /** value.coerceIn(minimumValue, maximumValue). */
    public static int clamp(int value, int minimumValue, int maximumValue) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue);
    }
}
