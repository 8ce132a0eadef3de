/*
 * ARGB colour arithmetic: replacing a colour's alpha, and drawing one colour over another
 * (source-over compositing).
 */
package app.graphics;

import android.graphics.Color;

public final class ColorBlending {
    private ColorBlending() {
    }

    public static int setAlpha(int color, int alpha) {
        // Keeps the RGB bits and puts alpha's low 8 bits on top, e.g. setAlpha(0xFF112233, 0x80)
        // gives 0x80112233.
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    /** foreground drawn over background. */
    public static int composite(int foreground, int background) {
        int fa = Color.alpha(foreground);
        int ba = Color.alpha(background);
        // Source-over alpha in 0..255 integer steps, e.g. fa 128 over ba 255 gives 128 +
        // 255*127/255 = 255.
        int a = fa + ba * (255 - fa) / 255;
        // Both inputs fully transparent; returning here keeps mix from dividing by zero.
        if (a == 0) {
            return 0;
        }
        int r = mix(Color.red(foreground), fa, Color.red(background), ba, a);
        int g = mix(Color.green(foreground), fa, Color.green(background), ba, a);
        int b = mix(Color.blue(foreground), fa, Color.blue(background), ba, a);
        return Color.argb(a, r, g, b);
    }

    private static int mix(int f, int fa, int b, int ba, int a) {
        // Each channel is weighted by its visible alpha, then divided by the combined alpha a.
        return (f * fa * 255 + b * ba * (255 - fa)) / (a * 255);
    }
}
