/*
 * Stand-in for media3's Timeline.Window (the shrinker's name): the uid of the window's one period
 * (a) and its default start position in microseconds (k).
 */
package androidx.media3.common;

public final class n0_2 {
    public Object a;
    public long k;
}
