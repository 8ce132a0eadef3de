/*
 * App helpers that the shrinker placed in a class of a library's name. D cleans config text the
 * way every config read and write does here (byte-order mark dropped, line endings made Unix), so
 * that passing text through it again changes nothing.
 */
package ma;

import util.TextUtils;

public final class a_2 {
    /** Cached "sync" icon, built path by path by its screen on first use. */
    public static androidx.compose.ui.graphics.vector.f g;

    private a_2() {
    }

    public static String D(String text) {
        return TextUtils.normalize(text);
    }
}
