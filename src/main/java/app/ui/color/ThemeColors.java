/*
 * Colours read from the current theme, and the blend of an overlay colour over a background at a
 * given opacity (the elevation overlay of material surfaces).
 */
package app.ui.color;

import android.content.Context;
import android.util.TypedValue;

import app.graphics.ColorBlending;

public final class ThemeColors {
    private ThemeColors() {
    }

    /** The colour that theme attribute attr names, or fallback when the theme has none. */
    public static int resolveColor(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return fallback;
        }
        if (value.resourceId != 0) {
            return context.getColor(value.resourceId);
        }
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT ? value.data : fallback;
    }

    /** overlay drawn at opacity (0..1) over background. */
    public static int blendOverlay(int background, float opacity, int overlay) {
        int alpha = Math.round(android.graphics.Color.alpha(overlay) * opacity);
        return ColorBlending.composite(ColorBlending.setAlpha(overlay, alpha), background);
    }
}
