/*
 * Animation property that reads and writes one entry, chosen by index, of a shape drawable's
 * cornerRadii array. A write that changes the value also recomputes a radius for the attached
 * button, if there is one. The drawable is then invalidated so it redraws.
 */
package material.shape;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import button.ButtonBackgroundListener;

import com.google.android.material.button.MaterialButton;

/** Animatable property for one corner radius of a {@link ShapeAppearanceDrawable}. */
public final class CornerProperty extends animation.JsonUtils {

  public final int index;

  public CornerProperty(int index) {
    this.index = index;
  }

  @Override
  public final float getValue(Drawable object) {
    float[] corners = ((ShapeAppearanceDrawable) object).cornerRadii;
    // Returns 0 when the drawable has no radii array, so an animation reading from such a drawable
    // starts at zero.
    return corners != null ? corners[index] : 0.0F;
  }

  @Override
  public final void setValue(Drawable object, float value) {
    ShapeAppearanceDrawable drawable = ((ShapeAppearanceDrawable) object);

    final float[] oldCornerCutRadii = drawable.cornerRadii;
    // The write is skipped when there is no array or the value is unchanged. This avoids needless
    // button updates and redraws during repeated equal frames.
    if (oldCornerCutRadii != null && oldCornerCutRadii[index] != value) {
      oldCornerCutRadii[index] = value;

      ButtonBackgroundListener materialButtonBackgroundListener = drawable.backgroundListener;
      if (materialButtonBackgroundListener != null) {
        float newCornerRadius;
        if (oldCornerCutRadii != null) {
          // Combines the four entries as (r3 + r2 - r1 - r0) / 2. For example, radii {1, 2, 3, 4}
          // give (4 + 3 - 2 - 1) / 2 = 2.
          newCornerRadius =
              (oldCornerCutRadii[3]
                      + oldCornerCutRadii[2]
                      - oldCornerCutRadii[1]
                      - oldCornerCutRadii[0])
                  / 2;
        } else {
          RectF bounds = drawable.getBoundsAsRectF();
          final SubscriptionStore shapeAppearanceModel = drawable.state.shapeAppearance;
          float averageHeightCornerRadius =
                  (shapeAppearanceModel.topLeftCornerSize.getCornerSize(bounds)
                          + shapeAppearanceModel.bottomLeftCornerSize.getCornerSize(bounds)
                          - shapeAppearanceModel.bottomRightCornerSize.getCornerSize(bounds)
                          - shapeAppearanceModel.topRightCornerSize.getCornerSize(bounds))
                          / 2;

          newCornerRadius = averageHeightCornerRadius;
        }
        // The int cast truncates toward zero, so a combined value of 2 gives 2 * 0.11 = 0.22 and a
        // radius of 0.
        final int radius = (int) (newCornerRadius * 0.11F);
        // The listener's button must be a MaterialButton, or this cast throws.
        final MaterialButton button = (MaterialButton) materialButtonBackgroundListener.button;
        // The button is updated and redrawn only when the new radius differs from its stored
        // value.
        if (button.v != radius) {
          button.v = radius;
          button.i();
          button.invalidate();
        }
      }

      drawable.invalidateSelf();
    }
  }
}
