/*
 * Stand-in for the shrinker's name of okhttp3.HttpUrl (served by okhttp): it holds the served URL;
 * f is a copy of its path segments.
 */
package okhttp3;

import java.util.ArrayList;

public final class o_2 {
    private final HttpUrl url;
    /** pathSegments. */
    public final ArrayList<String> f;

    public o_2(HttpUrl url) {
        this.url = url;
        this.f = new ArrayList<>(url.pathSegments());
    }

    /** The served URL. */
    public HttpUrl toHttpUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url.toString();
    }
}
