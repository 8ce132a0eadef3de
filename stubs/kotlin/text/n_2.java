/*
 * Stand-in for the shrinker's name of kotlin.text.StringsKt (served by kotlin-stdlib), the
 * CharSequence and String extension functions. Each member hands on to the served function; the
 * parameter order is the one the callers use (the shrinker moved some receivers last).
 */
package kotlin.text;

import java.util.List;

public final class n_2 {
    private n_2() {
    }

    /** CharSequence.contains(other, ignoreCase). */
    public static boolean m0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** CharSequence.contains(char). */
    public static boolean n0(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** CharSequence.indexOf(char) from the start, case-sensitive (the defaults the mask 6 asks for). */
    public static int s0(char c, int startIndex, int defaultsMask, CharSequence text) {
        return StringsKt.indexOf(text, c, (defaultsMask & 2) != 0 ? 0 : startIndex, false);
    }

    /** CharSequence.indexOf(string, startIndex, ignoreCase); mask bit 4 means ignoreCase was left out. */
    public static int t0(CharSequence text, String string, int startIndex, boolean ignoreCase, int defaultsMask) {
        return StringsKt.indexOf(text, string, startIndex, (defaultsMask & 4) == 0 && ignoreCase);
    }

    /** CharSequence.isBlank(). */
    public static boolean v0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** CharSequence.lines(). */
    public static List<String> x0(CharSequence text) {
        return StringsKt.lines(text);
    }

    /** CharSequence.regionMatches(thisOffset, other, otherOffset, length, ignoreCase). */
    public static boolean y0(CharSequence text, int thisOffset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        return text.toString().regionMatches(ignoreCase, thisOffset, other.toString(), otherOffset, length);
    }

    /** String.removePrefix(prefix). */
    public static String z0(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** String.removeSuffix(suffix). */
    public static String A0(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /** CharSequence.split(vararg delimiters). */
    public static List<String> E0(CharSequence text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** String.substringAfter(delimiter, missingDelimiterValue). */
    public static String H0(String text, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(text, delimiter, missingDelimiterValue);
    }

    /** String.substringBefore(delimiter): the whole text when the delimiter is absent. */
    public static String J0(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** String.take(n). */
    public static String K0(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** CharSequence.trim(). */
    public static CharSequence L0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** CharSequence.trimEnd(). */
    public static CharSequence M0(CharSequence text) {
        return StringsKt.trimEnd(text);
    }

    /** String.trimEnd(vararg chars). */
    public static String N0(String text, char[] chars) {
        return StringsKt.trimEnd(text, chars);
    }
}
