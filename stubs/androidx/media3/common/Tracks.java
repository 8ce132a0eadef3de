/*
 * Stand-in for media3's Tracks: the tracks of the current item. The chat's audio player only names
 * this type in listener callbacks that it leaves empty.
 */
package androidx.media3.common;

public final class Tracks {
}
