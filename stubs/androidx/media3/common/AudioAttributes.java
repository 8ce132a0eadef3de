/*
 * Stand-in for media3's AudioAttributes: the audio usage of a player. The chat's audio player only names
 * this type in listener callbacks that it leaves empty.
 */
package androidx.media3.common;

public final class AudioAttributes {
}
