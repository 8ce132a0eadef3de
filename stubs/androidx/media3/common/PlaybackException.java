/*
 * Stand-in for media3's PlaybackException: an error that stopped playback.
 */
package androidx.media3.common;

public class PlaybackException extends Exception {
    public PlaybackException(final String message) {
        super(message);
    }
}
