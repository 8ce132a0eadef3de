/*
 * Stand-in for media3's Assertions under the name the code uses: argument and null checks that
 * throw as their names say.
 */
package util;

public final class Checks {
    private Checks() {
    }

    public static void checkArgument(final boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static void checkArgument(final String message, final boolean expression) {
        if (!expression) throw new IllegalArgumentException(message);
    }

    public static <T> T checkNotNull(final T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }
}
