/*
 * Stand-in for androidx.core's MathUtils under the name the code uses: clamp, handed on to the
 * served function.
 */
package numeric;

import androidx.core.math.MathUtils;

public final class NumberUtils {
    private NumberUtils() {
    }

    public static float clamp(final float value, final float min, final float max) {
        return MathUtils.clamp(value, min, max);
    }
}
