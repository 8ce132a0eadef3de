/*
 * Stand-in for media3's HandlerWrapper: a Handler (a); a(what, obj) prepares a message, b() gives
 * an empty message holder, c posts a task.
 */
package g2;

import android.os.Handler;

public final class u {
    public final Handler a;

    public u(final Handler handler) {
        this.a = handler;
    }

    public t a(final int what, final Object obj) {
        final t message = b();
        message.a = a.obtainMessage(what, obj);
        return message;
    }

    public static t b() {
        return new t();
    }

    public boolean c(final Runnable runnable) {
        return a.post(runnable);
    }
}
