/*
 * Stand-in for the shrinker's name of kotlin.enums.EnumEntriesKt (served by kotlin-stdlib):
 * a(values) is enumEntries(values).
 */
package kotlin.enums;

public final class b_2 {
    private b_2() {
    }

    /** enumEntries(entries). */
    public static <E extends Enum<E>> a_2<E> a(E[] entries) {
        return new a_2<>(EnumEntriesKt.enumEntries(entries));
    }
}
