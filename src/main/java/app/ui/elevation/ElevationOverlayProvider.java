/*
 * Reads the elevation overlay theme values once, at construction. It then tints a background color
 * by elevation, layering the overlay color and then a faint accent while keeping the background's
 * own alpha.
 */
package app.ui.elevation;

import android.content.Context;
import android.graphics.Color;

import app.graphics.ColorBlending;
import app.ui.color.ThemeColors;
import app.ui.theme.ThemeAttributes;

import com.rendanex.R;

/**
 * Computes the color of an elevated surface by layering the theme's elevation overlay color and
 * accent color over a background color.
 */
public final class ElevationOverlayProvider {

  public final boolean enabled;
  public final int overlayColor;
  public final int accentColor;
  public final int surfaceColor;
  public final float displayDensity;

  /** Alpha applied to the accent color when it is layered over an elevated background. */
  public static final int OVERLAY_ACCENT_COLOR_ALPHA = (int) Math.round(5.1000000000000005);

  /**
   * Each theme lookup passes 0 or false as its fallback, and density comes from the display
   * metrics.
   */
  public ElevationOverlayProvider(Context context) {
    this.enabled =
        ThemeAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
    this.overlayColor =
        ThemeColors.resolveColor(context, R.attr.elevationOverlayColor, 0);
    this.accentColor =
        ThemeColors.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
    this.surfaceColor =
        ThemeColors.resolveColor(context, R.attr.colorSurface, 0);
    this.displayDensity = context.getResources().getDisplayMetrics().density;
  }

  public final int compositeOverlay(int backgroundColor, float elevation) {
    final float opacity;
    // Opacity is (4.5*ln(1+elevation/density)+2)/100, capped at 1. Elevation 8 at density 2 gives
    // ln 5 ≈ 1.61, so about 9.24/100 ≈ 0.092. A zero or negative density or elevation gives 0.
    if (!(displayDensity <= 0f) && !(elevation <= 0f)) {
      final float opacityForElevation = (4.5f * (float) Math.log1p(elevation / displayDensity) + 2f);
      opacity = Math.min(opacityForElevation / 100f, 1f);
    } else {
      opacity = 0f;
    }
    int backgroundAlpha = Color.alpha(backgroundColor);
    // The blend runs on a fully opaque copy, and the alpha saved above is put back on the result.
    int backgroundWithOverlay =
        ThemeColors.blendOverlay(ColorBlending.setAlpha(backgroundColor, 255), opacity, overlayColor);
    // The accent is layered only after a nonzero overlay and when accentColor is not 0. It uses
    // alpha OVERLAY_ACCENT_COLOR_ALPHA, which Math.round(5.1) makes 5.
    if (opacity > 0.0 && accentColor != Color.TRANSPARENT) {
      backgroundWithOverlay =
          ColorBlending.composite(
              ColorBlending.setAlpha(accentColor, OVERLAY_ACCENT_COLOR_ALPHA),
              backgroundWithOverlay);
    }
    return ColorBlending.setAlpha(backgroundWithOverlay, backgroundAlpha);
  }

}
