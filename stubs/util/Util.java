/*
 * Stand-in for okhttp's internal Util (served by okhttp 4 as okhttp3.internal.Util, where it is
 * internal), under the name the shrinker gave it: closeQuietly closes and ignores a failure,
 * letting a RuntimeException through as okhttp does.
 */
package util;

import java.io.Closeable;

public final class Util {
    private Util() {
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
            // Closing is best effort.
        }
    }
}
