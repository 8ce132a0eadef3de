/*
 * Stand-in for media3's Player.PositionInfo (the shrinker's name): a playback position handed to discontinuity callbacks. The chat's audio player only names
 * this type in listener callbacks that it leaves empty.
 */
package androidx.media3.common;

public final class j0_2 {
}
