/*
 * Stand-in for media3's PlaybackParameters: the playback speed (a) and pitch (b).
 */
package androidx.media3.common;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f);

    public final float a;
    public final float b;

    /**
     * Accepts any speed and pitch, unlike media3, which requires both positive.
     */
    public PlaybackParameters(final float speed, final float pitch) {
        this.a = speed;
        this.b = pitch;
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof PlaybackParameters)) return false;
        final PlaybackParameters other = (PlaybackParameters) o;
        return a == other.a && b == other.b;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(a) + Float.floatToIntBits(b);
    }
}
