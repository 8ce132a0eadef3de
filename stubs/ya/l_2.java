/*
 * Stand-in for a class the shrinker named ya.l_2 that holds, among others, Kotlin's
 * kotlin.io.CloseableKt.closeFinally (served by kotlin-stdlib): h closes the resource and, when the
 * block already failed, keeps that failure and adds the close error to it as suppressed.
 */
package ya;

import java.io.Closeable;

public final class l_2 {
    private l_2() {
    }

    public static void h(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
