/*
 * Stand-in for media3's VideoSize: the size of the video being played. The chat's audio player only names
 * this type in listener callbacks that it leaves empty.
 */
package androidx.media3.common;

public final class VideoSize {
}
