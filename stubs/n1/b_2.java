/*
 * Stand-in for androidx.core's LinkifyCompat under the shrinker's name n1.b_2 (the notice text
 * binder calls it below API 28): a(text) turns the web addresses in text into links and says
 * whether it found any, handing on to the platform's Linkify.
 */
package n1;

import android.text.Spannable;
import android.text.util.Linkify;

public final class b_2 {
    private b_2() {
    }

    public static boolean a(Spannable text) {
        return Linkify.addLinks(text, Linkify.WEB_URLS);
    }
}
