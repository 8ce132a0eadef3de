/*
 * Stand-in for the part of media3's ExoPlayerImpl that the shrinker left under this name: the
 * player that listeners are told about (f) and the commands it accepts (K). ExoPlayerImpl fills both.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.Player;
import androidx.media3.common.g0_2;

public abstract class d0_2 {
    public Player f;
    public g0_2 K;
}
