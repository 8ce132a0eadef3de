/*
 * Stand-in for the shrinker's name of kotlin.collections.ArraysKt (served by kotlin-stdlib). Each
 * member hands on to the served function.
 */
package kotlin.collections;

import java.util.List;
import java.util.Set;

public final class m_2 {
    private m_2() {
    }

    /** ByteArray.copyOfRange(from, to). */
    public static byte[] h0(byte[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    /** Array.filterNotNull(). */
    public static <T> List<T> n0(T[] array) {
        return ArraysKt.filterNotNull(array);
    }

    /** Array.toList(). */
    public static <T> List<T> t0(T[] array) {
        return ArraysKt.toList(array);
    }

    /** Array.toSet(). */
    public static <T> Set<T> u0(T[] array) {
        return ArraysKt.toSet(array);
    }
}
