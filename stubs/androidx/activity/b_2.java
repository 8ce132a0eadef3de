/*
 * Compose stand-in (stubs/): the shrinker's outline holder androidx.activity.b_2 (no activity
 * code). y is the composer outline that stores a compound key hash and applies it to the current
 * node (updateRememberedValue(hash); apply(hash, setter)); the rest are the string-join and
 * hash-step outlines of data classes' toString and hashCode.
 */
package androidx.activity;

import androidx.compose.runtime.o_2;

public final class b_2 {
    private b_2() {
    }

    public static void y(int hash, o_2 composer, int hash2, Object setter) {
        composer.updateRememberedValue(hash);
        composer.apply(hash2, setter);
    }

    public static String p(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    public static String q(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    /** prefix + value + suffix */
    public static String m(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** finishes a toString: appends value and suffix */
    public static String t(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    /** hash step: (acc + hashCode(value)) * multiplier */
    public static int h(int acc, Object value, int multiplier) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int d(Object value, int acc, int multiplier) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int e(int acc, int multiplier, long value) {
        return (acc + Long.hashCode(value)) * multiplier;
    }

    public static int f(int acc, int multiplier, Object value) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
