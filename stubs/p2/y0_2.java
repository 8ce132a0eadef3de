/*
 * Stand-in for media3's ShuffleOrder: the play order of a playlist (b items). Shuffling is off in
 * the code that uses it, so the order is the playlist's own; a(n) gives the order for n items.
 */
package p2;

public final class y0_2 {
    public final int b;

    public y0_2(final int length) {
        this.b = length;
    }

    public y0_2 a(final int length) {
        return new y0_2(length);
    }

    public int first() {
        return b > 0 ? 0 : -1;
    }
}
