/*
 * Stand-in for the shrinker's name of the String functions of kotlin.text.StringsKt that the JVM
 * build adds (served by kotlin-stdlib). Each member hands on to the served function.
 */
package kotlin.text;

public final class u {
    private u() {
    }

    /** String.endsWith(suffix, ignoreCase). */
    public static boolean c0(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** String?.equals(other) with ignoreCase left false. */
    public static boolean d0(String text, String other) {
        return StringsKt.equals(text, other, false);
    }

    /** String.replace(oldValue, newValue), case-sensitive. */
    public static String g0(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** String.startsWith(prefix, ignoreCase). */
    public static boolean i0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** String.toIntOrNull(radix). */
    public static Integer j0(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }

    /** String.toIntOrNull(). */
    public static Integer k0(String text) {
        return StringsKt.toIntOrNull(text);
    }
}
