/*
 * Holds three captured values and, when called with a k_2 and an int, forwards them to
 * com.bumptech.glide.d_2.f. It ignores the int and returns kotlin.Unit.INSTANCE.
 */
package app.ui.compose;

import androidx.compose.runtime.k_2;

import functions.TwoArgAction;

public final class StyledContentLambda implements TwoArgAction {
  public final int $$changed;

  public final float $progress;

  public final int $$default;

  /**
   * Mind the parameter order: size goes to $progress and modifier goes to $$default.
   */
  public StyledContentLambda(final int changed, final float size, final int modifier) {
    this.$progress = size;
    this.$$changed = changed;
    this.$$default = modifier;
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    return invoke((k_2) object, ((Number) object2).intValue());
  }

  public final kotlin.Unit invoke(final k_2 composer, int changed) {
    com.bumptech.glide.d_2.f(this.$progress, composer, androidx.compose.runtime.d_2.Z(this.$$changed | 1), this.$$default);
    return kotlin.Unit.INSTANCE;
  }
}
