/*
 * Compose stand-in (stubs/): the shrinker's outline holder runtime.b_2. f / g read a string
 * resource inside a replace group (startReplaceGroup(key); stringResource(id);
 * endReplaceGroup()); c is Kotlin's createFailure; the rest join strings, as the toString and
 * log code calls them (j, k, l, m, n return the String; q returns the StringBuilder for more
 * appends; o finishes one).
 */
package androidx.compose.runtime;

import androidx.compose.ui.res.Resources;

public final class b_2 {
    private b_2() {
    }

    /** stringResource(id) in a replace group keyed by key. */
    public static String f(Object composer, int key, int id, Object composer2, boolean unused) {
        o_2 c = (o_2) composer;
        c.S(key);
        String s = Resources.string(c, id, new Object[0]);
        c.q(false);
        return s;
    }

    public static String g(Object composer, int key, int id, Object composer2, boolean unused) {
        return f(composer, key, id, composer2, unused);
    }

    /** Kotlin's createFailure: the Result value that holds the exception. */
    public static Object c(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    /** prefix + value, as "host" + ":" + port is built: d(port, ":") gives ":" + port. */
    public static String d(Object value, String prefix) {
        return prefix + value;
    }

    public static String j(String a, Object b, String c) {
        return a + b + c;
    }

    public static String k(String a, Object b) {
        return a + b;
    }

    public static String l(String a, Object b, String c) {
        return a + b + c;
    }

    public static String m(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }

    public static String n(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }

    public static String o(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static StringBuilder q(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
