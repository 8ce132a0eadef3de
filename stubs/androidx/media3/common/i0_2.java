/*
 * Stand-in for media3's Player.Listener under the shrinker's name, as the chat's audio player
 * implements it.
 */
package androidx.media3.common;

public interface i0_2 extends Player.Listener {
}
