/*
 * Wraps several small deferred actions in one NoArgAction, chosen by kind, where target holds
 * whatever that action works on and is cast to the type its case expects. invoke runs the selected
 * case: kind 0 opens the bundled private root certificate from the Context's assets, other cases
 * build values or flip state, and any kind above 8 falls to the default. A target of the wrong
 * type for its kind fails with ClassCastException only when invoked, not at construction.
 */
package com.rendanex.bootstrap;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.activity.compose.j_2;
import androidx.compose.runtime.d_2;
import androidx.compose.runtime.l2_2;
import androidx.compose.runtime.u0_2;
import androidx.core.view.a1_2;

import com.rendanex.app.MainUiState;
import com.rendanex.app.AuthUiState;
import com.rendanex.v2.ui.screen.ProxyNodeState;
import com.rendanex.v2.ui.screen.ProxySortMode;

import functions.NoArgAction;

import java.util.ArrayList;

public final class ActionThunk implements NoArgAction {
  public final Object target;
  public final int kind;

  public ActionThunk(Object obj, int kind) {
    this.kind = kind;
    this.target = obj;
  }

  @Override
  public final Object invoke() {
    try {
      switch (this.kind) {
        case 0:
          // The stream returned here is what NinjaHttpClient parses the X.509 root from, and
          // NinjaHttpClient closes it after parsing.
          AssetManager assets = ((Context) this.target).getAssets();
          return assets.open("ninja-subhub-root.pem");
        case 1:
          return d_2.M(((AuthUiState) this.target).getMode().name(), u0_2.f);
        case 2:
          ((NoArgAction) this.target).invoke();
          return kotlin.Unit.INSTANCE;
        case 3:
          return d_2.M(((MainUiState) this.target).getMerchantInput(), u0_2.f);
        case 4:
          // The node row's expand toggle is flipped.
          androidx.compose.runtime.j1_2 state = ((ProxyNodeState) this.target).expanded;
          state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
          return kotlin.Unit.INSTANCE;
        case 5:
          return d_2.M((ProxySortMode) this.target, u0_2.f);
        case 6:
          ((j_2) this.target).b("*/*");
          return kotlin.Unit.INSTANCE;
        case 7:
          return Integer.valueOf(((ArrayList) this.target).size());
        case 8:
          return this.target;
        default:
          return new a1_2((String) this.target, 6);
      }
    } catch (Throwable t) {
      // rethrow never returns, and the throw only satisfies the compiler, so an IOException from
      // opening the asset reaches the caller unchanged and unwrapped.
      throw rethrow(t);
    }
  }

  // Rethrows checked exceptions (such as the asset IOException) without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
