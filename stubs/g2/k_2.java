/*
 * Stand-in for media3's ListenerSet.ListenerHolder: one listener (a), the flags of the events it
 * got since the last batch ended (b), whether a batch-end call is owed (c), and whether it was
 * released (d). A released holder gets no more events.
 */
package g2;

import androidx.media3.common.FlagSet;

import mediautil.ListenerEvent;

public final class k_2 {
    public final Object a;
    public FlagSet.Builder b = new FlagSet.Builder();
    public boolean c;
    public boolean d;

    public k_2(final Object listener) {
        this.a = listener;
    }

    public void a(final int flag, final ListenerEvent event) {
        if (d) return;
        if (flag != -1) b.a(flag);
        c = true;
        event.invoke(a);
    }

    public void b(final j_2 iterationFinished) {
        if (d || !c) return;
        final FlagSet flags = b.c();
        b = new FlagSet.Builder();
        c = false;
        iterationFinished.d(a, flags);
    }

    public void c(final j_2 iterationFinished) {
        d = true;
        if (c) {
            c = false;
            iterationFinished.d(a, b.c());
        }
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof k_2 && a.equals(((k_2) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
