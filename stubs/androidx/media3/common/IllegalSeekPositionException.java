/*
 * Stand-in for media3's IllegalSeekPositionException: a seek to a window the timeline lacks.
 */
package androidx.media3.common;

public final class IllegalSeekPositionException extends IllegalStateException {
    public final Timeline a;
    public final int b;
    public final long c;

    public IllegalSeekPositionException(final Timeline timeline, final int windowIndex, final long positionMs) {
        super("Illegal seek position: window " + windowIndex + ", position " + positionMs);
        this.a = timeline;
        this.b = windowIndex;
        this.c = positionMs;
    }
}
