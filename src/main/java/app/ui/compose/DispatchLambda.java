/*
 * Holds the arguments for one of two calls and makes that call when invoked with a k_2. Kind 0,
 * from the first constructor, calls com.bumptech.glide.d_2.a; kind 1 calls
 * ClashModeProxyPageKt.ProxyGroupList. The shared fields are cast back to each call's types, so
 * target and content must match the constructor that set kind.
 */
package app.ui.compose;

import androidx.compose.runtime.k_2;
import androidx.compose.ui.q_2;

import com.rendanex.app.ControllerProxyGroupUiState;
import com.rendanex.v2.ui.screen.clash.ClashModeProxyPageKt;

import functions.NoArgAction;
import functions.OneArgAction;
import functions.TwoArgAction;

public final class DispatchLambda implements TwoArgAction {
  public final int kind;

  public final Object target;

  public final boolean enabled;
  public final Object content;

  public final long tint;

  public DispatchLambda(final boolean enabled, final NoArgAction function, final q_2 modifier, final long color, final int flags) {
    this.kind = 0;
    this.enabled = enabled;
    this.target = function;
    this.content = modifier;
    this.tint = color;
  }

  public DispatchLambda(final ControllerProxyGroupUiState target, final boolean enabled, final long tint, final OneArgAction clickAction, final int flags) {
    this.target = target;
    this.enabled = enabled;
    this.tint = tint;
    this.content = clickAction;
    this.kind = 1;
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    switch (this.kind) {
      case 0:
        // The second invoke argument is unused. The constant passed through runtime.d_2.Z is 385
        // here and 9 in the kind 1 call.
        com.bumptech.glide.d_2.a(this.enabled, (NoArgAction)this.target, (q_2)this.content, this.tint, (k_2)object, androidx.compose.runtime.d_2.Z(384 | 1));
        return kotlin.Unit.INSTANCE;
      default:
        ClashModeProxyPageKt.ProxyGroupList((ControllerProxyGroupUiState)this.target, this.enabled, this.tint, (OneArgAction)this.content, (k_2)object, androidx.compose.runtime.d_2.Z(8 | 1));
        break;
    }
    return kotlin.Unit.INSTANCE;
  }
}
