/*
 * Stand-in for media3's ExoPlayer interface (media3 is not served on Maven Central).
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Player;

public interface ExoPlayer extends Player {
}
