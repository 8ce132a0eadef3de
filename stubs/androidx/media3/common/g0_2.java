/*
 * Stand-in for media3's Player.Commands (the shrinker's name): the commands a player accepts. The chat's audio player only names
 * this type in listener callbacks that it leaves empty.
 */
package androidx.media3.common;

public final class g0_2 {
}
