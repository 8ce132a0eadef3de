/*
 * Draws one of three settings sections when invoked, picked by the kind that its constructor set.
 * Kind 0 passes title and state to r7_2.b, then calls layout.b_2.d with GuideDimens.spacing, then
 * binds callback to a control labelled by items. Kinds 1 and 2 make a z4_2.b call and then the
 * scope's a call, whose first argument comes from a c1_2 Boolean holder. The state, items and
 * callback fields are Objects cast back per kind, so each constructor's argument types must match
 * the branch that reads them.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.o1_2;
import androidx.compose.foundation.layout.u;
import androidx.compose.foundation.layout.z1_2;
import androidx.compose.material3.m2_2;
import androidx.compose.material3.n8_2;
import androidx.compose.material3.p0_2;
import androidx.compose.material3.p8_2;
import androidx.compose.material3.r0_2;
import androidx.compose.material3.r7_2;
import androidx.compose.material3.z4_2;
import androidx.compose.runtime.c1_2;
import androidx.compose.runtime.k_2;
import androidx.compose.ui.q_2;

import app.ui.dimens.GuideDimens;

import com.rendanex.panel.ActionDispatcher;
import com.rendanex.v2.ui.ProxySettingsContent;
import com.rendanex.v2.ui.StateResetAction;
import com.rendanex.v2.ui.screen.ChipListContent;
import com.rendanex.v2.ui.screen.SettingsSectionLambda;

import functions.NoArgAction;
import functions.OneArgAction;
import functions.ThreeArgAction;

import java.util.List;

public final class SectionComposable implements ThreeArgAction {
  public final int kind;

  public final Object state;

  public final Object items;

  public final Object callback;
  public final String title;

  /**
   * Kind 0 keeps both state and items as Strings: state is drawn as the second text, and items is
   * handed to LabelContent.
   */
  public SectionComposable(final String title, final String state, final NoArgAction callback, final String items) {
    this.kind = 0;
    this.title = title;
    this.state = state;
    this.callback = callback;
    this.items = items;
  }

  /**
   * Kind 1: stateHolder must hold a Boolean, which is read as the a call's first argument and is
   * also given to ProxySettingsContent and ChipListContent.
   */
  public SectionComposable(final String title, final c1_2 stateHolder, final List items, final OneArgAction callback) {
    this.kind = 1;
    this.title = title;
    this.state = stateHolder;
    this.items = items;
    this.callback = callback;
  }

  /**
   * Kind 2 swaps the roles: state is the selection list, and callback is the c1_2 Boolean holder.
   */
  public SectionComposable(final androidx.compose.runtime.snapshots.o_2 state, final List items, final String title, final c1_2 callback) {
    this.kind = 2;
    this.state = state;
    this.items = items;
    this.title = title;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object object, Object object2, Object object3) {
    // A kind outside 0..2 draws nothing yet still returns kotlin.Unit.INSTANCE.
    switch (this.kind) {
      case 0:
        invoke((u) object, (k_2)object2, ((Integer)object3).intValue());
        break;
      case 1:
        invokeSingleSelect((m2_2)object, (k_2)object2, (Integer)object3);
        break;
      case 2:
        invokeMultiSelect((m2_2)object, (k_2)object2, (Integer)object3);
        break;
    }
    return kotlin.Unit.INSTANCE;
  }

  public final void invoke(u overview, k_2 composer, int changed) {
    overview.getClass();
    // When changed masked with 17 equals 16 and composer.z() is true, M() is called and nothing is
    // drawn.
    if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2)composer).z()) {
      ((androidx.compose.runtime.o_2)composer).M();
      return;
    }
    r7_2.b(this.title, null, 0L, 0L, null, null, null,
        0L, null, null, 0L, 0,
        false, 0, 0, null,
        ((n8_2)((androidx.compose.runtime.o_2)composer).k(p8_2.a)).i, composer, 0, 0, 65534);
    // The state text takes its color from field s of the value read for r0_2.a. It takes its style
    // from field l, where the title uses i.
    r7_2.b((String)this.state, null, ((p0_2)((androidx.compose.runtime.o_2)composer).k(r0_2.a)).s, 0L, null, null, null,
        0L, null, null, 0L, 0,
        false, 0, 0, null,
        ((n8_2)((androidx.compose.runtime.o_2)composer).k(p8_2.a)).l, composer, 0, 0, 65530);
    androidx.compose.foundation.layout.b_2.d(composer, z1_2.c(androidx.compose.ui.n_2.a, GuideDimens.spacing));
    float f2 = 0;
    // o1_2 gives zero padding on all sides, and the label is items wrapped by g_2.b under a fixed
    // key.
    androidx.compose.material3.e_2.n((NoArgAction)callback, null, false, null, null, null, null, new o1_2(f2, f2, f2, f2), null, androidx.compose.runtime.internal.g_2.b(1701491570, new LabelContent((String)items, 0), composer), composer, 817889280, 382);
  }

  public final void invokeMultiSelect(m2_2 overview, k_2 composer, int changed) {
    boolean expandedFlag;
    overview.getClass();
    // These bits are computed only when the caller left both values 2 and 4 clear. If f or h
    // (chosen by bit 8) returns true, 4 is added, otherwise 2; changed 0 with a true result
    // becomes 4.
    if ((changed & 6) == 0) {
      if ((changed & 8) == 0) {
        expandedFlag = ((androidx.compose.runtime.o_2)composer).f(overview);
      } else {
        expandedFlag = ((androidx.compose.runtime.o_2)composer).h(overview);
      }
      changed |= expandedFlag ? 4 : 2;
    }
    // Value 18 under mask 19 needs the 2 mark from above, so a scope marked only 4 always draws.
    if ((changed & 19) == 18 && ((androidx.compose.runtime.o_2)composer).z()) {
      ((androidx.compose.runtime.o_2)composer).M();
      return;
    }
    androidx.compose.runtime.snapshots.o_2 selected = (androidx.compose.runtime.snapshots.o_2)this.state;
    String collapsedSummary;
    // An empty selection skips o_2.s0; otherwise s0 gets the selection with ", " as its second
    // argument.
    if (!selected.isEmpty()) {
      collapsedSummary = kotlin.collections.o_2.s0(selected, ", ", null,
          null, null, 62);
    } else {
      collapsedSummary = "";
    }
    q_2 fieldModifier = overview.b(z1_2.a);
    androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
    // Remembered once per composition slot.
    Object onValueChange = composerImpl.I();
    if (onValueChange == androidx.compose.runtime.j_2.a) {
      onValueChange = new ActionDispatcher(16);
      composerImpl.b0(onValueChange);
    }
    z4_2.b(collapsedSummary, (OneArgAction)onValueChange, fieldModifier, false, true, null,
        androidx.compose.runtime.internal.g_2.b(1306794737, new ScreenContent(this.title, 25), composerImpl), null, null,
        androidx.compose.runtime.internal.g_2.b(-1203590092, new ProxySettingsContent((c1_2)this.callback, 6), composerImpl), null, null, null,
        false, null, null, null, false, 0, 0, null, null, null, composerImpl, 806903856, 0, 0, 8388008);
    // The second block is drawn only for a non-empty items list. Both branches open with an S call
    // under a different key and share the q(false) after them.
    if (!((List)this.items).isEmpty()) {
      composerImpl.S(-486513773);
      boolean expanded = ((Boolean)((c1_2)this.callback).getValue()).booleanValue();
      Object action = composerImpl.I();
      Object action2;
      if (action == androidx.compose.runtime.j_2.a) {
        // Only when I() returns j_2.a is the StateResetAction on callback built and stored with
        // b0; later passes reuse what I() returns.
        action2 = new StateResetAction((c1_2)this.callback, 13);

        composerImpl.b0(action2);
      } else {
        action2 = action;
      }
      // The last flag is 6 | ((changed << 3) & 112): changed 4 gives 32, so 38, and changed 2
      // gives 16, so 22.
      overview.a(expanded, (NoArgAction)action2, null, null, false, null, 0L, 0.0F, 0.0F, null, androidx.compose.runtime.internal.g_2.b(417643730, new SettingsSectionLambda((List)this.items, 4, selected), composerImpl), composerImpl, 48, 6 | changed << 3 & 112, 1020);
    } else {
      composerImpl.S(-525248521);
    }
    composerImpl.q(false);

  }

  public final void invokeSingleSelect(m2_2 overview, k_2 composer, int changed) {
    boolean expandedFlag;
    overview.getClass();
    if ((changed & 6) == 0) {
      if ((changed & 8) == 0) {
        expandedFlag = ((androidx.compose.runtime.o_2)composer).f(overview);
      } else {
        expandedFlag = ((androidx.compose.runtime.o_2)composer).h(overview);
      }
      changed |= expandedFlag ? 4 : 2;
    }
    if ((changed & 19) == 18 && ((androidx.compose.runtime.o_2)composer).z()) {
      ((androidx.compose.runtime.o_2)composer).M();
      return;
    }
    q_2 fieldModifier = overview.b(z1_2.a);
    androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
    // As in the multi-select branch, ActionDispatcher(15) is built only when I() returns j_2.a,
    // and is then passed to b0.
    Object onValueChange = composerImpl.I();
    if (onValueChange == androidx.compose.runtime.j_2.a) {
      onValueChange = new ActionDispatcher(15);
      composerImpl.b0(onValueChange);
    }
    androidx.compose.runtime.internal.a_2 trailingContent = androidx.compose.runtime.internal.g_2.b(918141961,
        new ProxySettingsContent((c1_2)this.state, 5), composerImpl);
    z4_2.b(this.title, (OneArgAction)onValueChange, fieldModifier, false, true, null, null, null, null,
        trailingContent, null, null, null, false,
        null, null, null, false, 0, 0, null, null, null, composerImpl, 805330992, 0, 0, 8388072);

    // Unlike kind 2, the a call here runs even when the items list is empty.
    boolean expanded = ((Boolean)((c1_2)this.state).getValue()).booleanValue();
    Object dismissAction = composerImpl.I();
    if (dismissAction == androidx.compose.runtime.j_2.a) {
      dismissAction = new StateResetAction((c1_2)this.state, 12);
      composerImpl.b0(dismissAction);
    }
    overview.a(expanded, (NoArgAction)dismissAction, null, null, false, null, 0L, 0.0F, 0.0F, null,
        androidx.compose.runtime.internal.g_2.b(369611362, new ChipListContent((List)this.items, (OneArgAction)this.callback, (c1_2)this.state, 1), composerImpl), composerImpl, 48, 6 | changed << 3 & 112, 1020);
  }
}
