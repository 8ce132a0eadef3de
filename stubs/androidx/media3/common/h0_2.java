/*
 * Stand-in for media3's Player.Events (the shrinker's name): the events a listener received in one
 * batch.
 */
package androidx.media3.common;

public class h0_2 {
    public final FlagSet a;

    public h0_2(final FlagSet flags) {
        this.a = flags;
    }

    public boolean contains(final int event) {
        return a.a(event);
    }
}
