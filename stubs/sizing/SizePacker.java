/*
 * Stand-in for the shrinker's outline of androidx.compose.ui.geometry.Size(width, height) (a
 * Compose library function, part of the Compose stand-in), which the shrinker moved to this
 * package: the two floats packed into a long, width in the high half and height in the low half.
 */
package sizing;

public final class SizePacker {
    private SizePacker() {
    }

    /** Size(width, height). */
    public static long pack(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
