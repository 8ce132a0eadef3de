/*
 * Stand-in for media3's ObuParser.SequenceHeader (the shrinker's name): the AV1 sequence header
 * that a frame header is read against. The code only checks that it is present.
 */
package androidx.media3.container;

public final class r {
}
