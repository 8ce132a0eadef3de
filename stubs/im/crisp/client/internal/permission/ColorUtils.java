/*
 * Stand-in for the Crisp SDK's ColorUtils: colour lists for tinting the chat's buttons with the
 * theme colour (background tint, ripple, icon tint).
 */
package im.crisp.client.internal.permission;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public final class ColorUtils {

    private ColorUtils() {
    }

    @NonNull
    public static ColorStateList toColorStateList(@ColorInt final int color) {
        return ColorStateList.valueOf(color);
    }

    /**
     * Disabled buttons show the colour at half strength.
     */
    @NonNull
    public static ColorStateList toTintColorList(@ColorInt final int color) {
        final int disabled = Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color));
        return new ColorStateList(
            new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}},
            new int[]{disabled, color});
    }

    /**
     * A ripple is the colour at a fifth of its strength.
     */
    @NonNull
    public static ColorStateList toRippleColorList(@ColorInt final int color) {
        return ColorStateList.valueOf(Color.argb(Color.alpha(color) / 5, Color.red(color), Color.green(color), Color.blue(color)));
    }
}
