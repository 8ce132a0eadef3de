/*
 * Stand-in for media3's ListenerSet: the player's listeners (d), each event sent to all of them in
 * order, then one batch-end call (c) per listener that got events. a adds a listener, g queues an
 * event, b delivers the queue, e queues and delivers, f checks the calling thread, d releases.
 */
package g2;

import android.os.Looper;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

import mediautil.ListenerEvent;

public final class l_2 {
    private final Looper looper;
    public final j_2 c;
    public final CopyOnWriteArraySet<k_2> d = new CopyOnWriteArraySet<>();
    private final ArrayDeque<Runnable> queued = new ArrayDeque<>();
    private boolean flushing;
    private boolean released;

    public l_2(final Looper looper, final j_2 iterationFinished) {
        this.looper = looper;
        this.c = iterationFinished;
    }

    public void a(final Object listener) {
        if (released) return;
        d.add(new k_2(listener));
    }

    public void g(final int flag, final ListenerEvent event) {
        final CopyOnWriteArraySet<k_2> snapshot = new CopyOnWriteArraySet<>(d);
        queued.add(() -> {
            for (final k_2 holder : snapshot) holder.a(flag, event);
        });
    }

    public void b() {
        // An event sent from inside a listener is queued and delivered by the outer call, so every
        // listener sees events in the order they were sent.
        if (flushing) return;
        flushing = true;
        try {
            while (!queued.isEmpty()) {
                queued.poll().run();
                if (queued.isEmpty()) {
                    for (final k_2 holder : d) holder.b(c);
                }
            }
        } finally {
            flushing = false;
        }
    }

    public void e(final int flag, final ListenerEvent event) {
        g(flag, event);
        b();
    }

    public void f() {
        if (looper != null && Thread.currentThread() != looper.getThread()) {
            Log.w("ListenerSet", "Listeners accessed on the wrong thread");
        }
    }

    public void d() {
        f();
        for (final k_2 holder : d) holder.c(c);
        d.clear();
        released = true;
    }
}
