/*
 * Stand-in for the shrinker's name of kotlin.jvm.internal.Intrinsics (served by kotlin-stdlib):
 * a(x, y) is areEqual, the null-safe equals that Kotlin's == compiles to.
 */
package kotlin.jvm.internal;

public final class h_2 {
    private h_2() {
    }

    /** Intrinsics.areEqual(first, second). */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
