/*
 * One theme's background gradient: its colours from start to end (Color values) and the four
 * overlay strengths that the theme's backdrop lays over it, from the top to the accent glow.
 */
package app.theme;

import java.util.List;

public final class ThemeGradient {
    public final List colors;
    public final float topOverlay;
    public final float middleOverlay;
    public final float bottomOverlay;
    public final float accentOverlay;

    public ThemeGradient(List colors, float topOverlay, float middleOverlay, float bottomOverlay, float accentOverlay) {
        this.colors = colors;
        this.topOverlay = topOverlay;
        this.middleOverlay = middleOverlay;
        this.bottomOverlay = bottomOverlay;
        this.accentOverlay = accentOverlay;
    }
}
