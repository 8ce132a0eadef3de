/*
 * Stand-in for the shrinker's outlines of androidx.compose.ui.geometry.Size's getters (a Compose
 * library function, part of the Compose stand-in), which the shrinker moved to this package: a
 * Size is two floats packed into a long, width in the high half and height in the low half.
 */
package geometry;

public final class Sizes {
    private Sizes() {
    }

    /** Size.width. */
    public static float width(long packedSize) {
        return Float.intBitsToFloat((int) (packedSize >>> 32));
    }

    /** Size.height. */
    public static float height(long packedSize) {
        return Float.intBitsToFloat((int) (packedSize & 0xFFFFFFFFL));
    }
}
