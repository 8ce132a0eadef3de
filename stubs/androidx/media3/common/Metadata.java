/*
 * Stand-in for media3's Metadata: timed metadata read from a stream. The chat's audio player only names
 * this type in listener callbacks that it leaves empty.
 */
package androidx.media3.common;

public final class Metadata {
}
