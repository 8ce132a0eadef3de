/*
 * Corner size that stores a fixed value and clamps it against the given bounds each time it is
 * read.
 */
package material.shape;

import android.graphics.RectF;

import numeric.NumberUtils;

import java.util.Arrays;

/**
 * A corner size that is clamped between 0 and half of the shorter side of the given bounds.
 */
public final class CornerSize implements ProxyConfigRewriter {

  public final float size;

  public CornerSize(float size) {
    this.size = size;
  }

  @Override
  public final float getCornerSize(RectF bounds) {
    // The upper limit is half the shorter side. For example, size 30 on a 40×100 rect gives
    // min(20, 50) = 20, and a negative size is raised to 0.
    return NumberUtils.clamp(size, 0, Math.min(bounds.width() / 2, bounds.height() / 2));
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;

    if (!(o instanceof CornerSize)) return false;

    CornerSize that = (CornerSize) o;
    return size == that.size;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(
        new Object[] {
            size
        });
  }
}
