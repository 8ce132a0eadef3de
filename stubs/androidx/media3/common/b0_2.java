/*
 * Stand-in for media3's Metadata.Entry (the shrinker's name): one entry of a stream's metadata.
 */
package androidx.media3.common;

public interface b0_2 {
}
