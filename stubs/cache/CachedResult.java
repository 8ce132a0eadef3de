/*
 * Stand-in for Play services' internal Objects helper under the name the code uses: equal is
 * null-safe equality, handed on to java.util.Objects.
 */
package cache;

import java.util.Objects;

public final class CachedResult {
    private CachedResult() {
    }

    public static boolean equal(final Object a, final Object b) {
        return Objects.equals(a, b);
    }
}
