/*
 * Stand-in for the shrinker's name of kotlin.io.CloseableKt (served by kotlin-stdlib), which the
 * shrinker moved to this package: closeFinally is what Closeable.use runs when its block ends.
 * It hands on to the served function, which closes the resource and, when the block threw, adds
 * a failure to close to that throwable instead of replacing it.
 */
package util;

import java.io.Closeable;

public final class Closeables {
    private Closeables() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
