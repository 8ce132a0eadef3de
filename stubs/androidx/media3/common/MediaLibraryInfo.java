/*
 * Stand-in for media3's MediaLibraryInfo: the names of the media modules in use, as a set and as
 * the comma-separated text that the player logs.
 */
package androidx.media3.common;

import java.util.HashSet;

public final class MediaLibraryInfo {
    public static final HashSet<String> a = new HashSet<>();
    public static String b = "media3.common";

    static {
        a.add("media3.common");
    }

    public static synchronized void registerModule(final String name) {
        if (a.add(name)) {
            b = b + ", " + name;
        }
    }
}
