/*
 * Stand-in for the shrinker's name of kotlin.text.Charsets (served by kotlin-stdlib); the callers
 * read only its UTF_8 field.
 */
package kotlin.text;

import java.nio.charset.Charset;

public final class c_2 {
    /** Charsets.UTF_8. */
    public static final Charset a = Charsets.UTF_8;

    private c_2() {
    }
}
