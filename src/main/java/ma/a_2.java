/*
 * App helpers that the shrinker placed in a class of a library's name. D cleans config text the
 * way every config read and write does here (byte-order mark dropped, line endings made Unix), so
 * that passing text through it again changes nothing.
 */
package ma;

import util.TextUtils;

public final class a_2 {
    private a_2() {
    }

    public static String D(String text) {
        return TextUtils.normalize(text);
    }
}
