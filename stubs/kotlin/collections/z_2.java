/*
 * Stand-in for the shrinker's name of kotlin.collections.MapsKt (served by kotlin-stdlib). Each
 * member hands on to the served function.
 */
package kotlin.collections;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class z_2 {
    private z_2() {
    }

    /** emptyMap(). */
    public static Map F() {
        return MapsKt.emptyMap();
    }

    /** linkedMapOf(vararg pairs): a mutable map that keeps the pairs' order. */
    public static LinkedHashMap H(Pair[] pairs) {
        return MapsKt.linkedMapOf(pairs);
    }

    /** mapCapacity(expectedSize): the HashMap capacity that holds that many entries. */
    public static int I(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1
                : expectedSize < (1 << 30) ? (int) (expectedSize / 0.75f + 1.0f) : Integer.MAX_VALUE;
    }

    /** Map.plus(pair). */
    public static Map L(Map map, Pair pair) {
        return MapsKt.plus(map, pair);
    }

    /** Map.toMutableMap(). */
    public static LinkedHashMap R(Map map) {
        return new LinkedHashMap(map);
    }
}
