/*
 * Stand-in for the shrinker's name of kotlin.collections.CollectionsKt's sizing helper (served by
 * kotlin-stdlib): collectionSizeOrDefault, the capacity guess for a list built from an Iterable.
 */
package kotlin.collections;

import java.util.Collection;

public final class p_2 {
    private p_2() {
    }

    /** Iterable.collectionSizeOrDefault(10). */
    public static int b0(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
