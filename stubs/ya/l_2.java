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

    // App icon getters merged into this class (no art ships: placeholders). They make it the
    // app's class: it belongs in src/main/java once its other callers are joined.
    public static androidx.compose.ui.graphics.vector.f x() {
        return androidx.compose.material.icons.Icons.INSTANCE.placeholder("Rounded.Check");
    }

    public static androidx.compose.ui.graphics.vector.f u() {
        return androidx.compose.material.icons.Icons.INSTANCE.placeholder("Rounded.Info");
    }

    public static androidx.compose.ui.graphics.vector.f L() {
        return androidx.compose.material.icons.Icons.INSTANCE.placeholder("Rounded.Terminal");
    }

    public static androidx.compose.ui.graphics.vector.f J() {
        return androidx.compose.material.icons.Icons.INSTANCE.placeholder("Rounded.Public");
    }

    public static void h(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
