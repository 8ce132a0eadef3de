/*
 * Supplies the content lambdas for many small Compose slots through one Function3 class. The
 * constructor fixes an integer variant, and invoke switches on it, treating its three arguments as
 * a scope, a composer and a boxed int of changed flags. Most variants emit one text label through
 * r7_2.b, with the text read from a string resource through d_2.X. A few variants first emit a
 * vector icon and a b_2.d call before the label. Three of those icons are built path by path on
 * first use and stored in static fields outside this class, so later invocations on every instance
 * reuse them.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.material3.n8_2;
import androidx.compose.material3.p8_2;
import androidx.compose.material3.r7_2;

import com.rendanex.R;

import functions.Function3;
import com.rendanex.v2.ui.screen.CachedIcons;
import kotlin.collections.EmptyList;
import paths.PathFactory;

// Composable content slots (button labels, dialog actions, icon rows), selected by the variant index.
public final class ScreenContentLambda7 implements Function3 {
  /**
   * Set at construction and never changed, and invoke reads it on every call, so one instance
   * always renders the same slot. Values 0 to 28 select specific branches; any other int, negative
   * ones included, falls to the default branch.
   */
  public final int variant;

  /**
   * Accepts any int without checking. An out-of-range value is not rejected here; invoke later
   * routes it to its default branch.
   */
  public ScreenContentLambda7(int i) {
    this.variant = i;
  }

  /**
   * Variant 27 draws an icon and then a label from R.string.v2_store_recharge_history, with the
   * icon stored in CachedIcons.historyIcon. It returns kotlin.Unit.INSTANCE on both the skipped and the
   * rendered path, like every branch of invoke.
   */
  private final Object renderRechargeHistoryButton(Object scopeArg, Object composerArg, Object changedArg) {
                // These casts throw ClassCastException if the caller passes a different scope or
                // composer type, so this slot must be used where a v1_2 scope is supplied.
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                // Unboxing throws NullPointerException on a null third argument and
                // ClassCastException on a non-Integer one.
                int changed = (Integer) changedArg;
                // Calling getClass dereferences the scope, so a null scope fails here with
                // NullPointerException before anything is drawn, even though the scope is not used
                // otherwise.
                scope.getClass();
                // Only bits 1 and 16 of the flags are tested. With changed = 16 or 18, changed &
                // 17 is 16, and if the composer's z() also returns true, the branch calls only M()
                // and draws nothing. With changed = 0, 1 or 17, the masked value is 0, 1 or 17, so
                // z() is never called and the else branch always renders.
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                } else {
                    // Reads the shared static slot; null means no earlier call in the process has
                    // stored this icon yet.
                    androidx.compose.ui.graphics.vector.f icon = CachedIcons.historyIcon;
                    // build the icon once and cache it
                    if (icon == null) {
                        // The builder receives the name Rounded.History, four 24.0f values and
                        // fixed remaining arguments. Every command below feeds into this one
                        // builder before b() is called.
                        androidx.compose.ui.graphics.vector.e_2 builder = new androidx.compose.ui.graphics.vector.e_2("Rounded.History", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        EmptyList emptyPath = androidx.compose.ui.graphics.vector.g0_2.a;
                        androidx.compose.ui.graphics.c1_2 fill = new androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b);
                        // Unlike the other icons, this path starts from PathFactory.startAt at
                        // (13.26, 3.0) rather than from new i1_2(1). The later commands continue
                        // from that start, so changing it shifts the whole outline.
                        androidx.compose.animation.core.i1_2 path = PathFactory.startAt(13.26f, 3.0f);
                        path.l(8.17f, 2.86f, 4.0f, 6.95f, 4.0f, 12.0f);
                        path.q(2.21f, 12.0f);
                        path.m(-0.45f, 0.0f, -0.67f, 0.54f, -0.35f, 0.85f);
                        path.r(2.79f, 2.8f);
                        path.m(0.2f, 0.2f, 0.51f, 0.2f, 0.71f, 0.0f);
                        path.r(2.79f, -2.8f);
                        path.m(0.31f, -0.31f, 0.09f, -0.85f, -0.36f, -0.85f);
                        path.q(6.0f, 12.0f);
                        path.m(0.0f, -3.9f, 3.18f, -7.05f, 7.1f, -7.0f);
                        path.m(3.72f, 0.05f, 6.85f, 3.18f, 6.9f, 6.9f);
                        path.m(0.05f, 3.91f, -3.1f, 7.1f, -7.0f, 7.1f);
                        path.m(-1.61f, 0.0f, -3.1f, -0.55f, -4.28f, -1.48f);
                        path.m(-0.4f, -0.31f, -0.96f, -0.28f, -1.32f, 0.08f);
                        path.m(-0.42f, 0.42f, -0.39f, 1.13f, 0.08f, 1.49f);
                        path.l(9.0f, 20.29f, 10.91f, 21.0f, 13.0f, 21.0f);
                        path.m(5.05f, 0.0f, 9.14f, -4.17f, 9.0f, -9.26f);
                        path.m(-0.13f, -4.69f, -4.05f, -8.61f, -8.74f, -8.74f);
                        path.k();
                        // The commands from this s() call onward continue on the same path object,
                        // so they reach the builder together with those above through the single
                        // e_2.a call.
                        path.s(12.75f, 8.0f);
                        path.m(-0.41f, 0.0f, -0.75f, 0.34f, -0.75f, 0.75f);
                        path.x(3.68f);
                        path.m(0.0f, 0.35f, 0.19f, 0.68f, 0.49f, 0.86f);
                        path.r(3.12f, 1.85f);
                        path.m(0.36f, 0.21f, 0.82f, 0.09f, 1.03f, -0.26f);
                        path.m(0.21f, -0.36f, 0.09f, -0.82f, -0.26f, -1.03f);
                        path.r(-2.88f, -1.71f);
                        path.x(-3.4f);
                        path.m(0.0f, -0.4f, -0.34f, -0.74f, -0.75f, -0.74f);
                        path.k();
                        // Hands the accumulated path data (path.a_5) and the fill to the builder.
                        // This must run before builder.b(), so the path is among what the builder
                        // holds when b() is called.
                        androidx.compose.ui.graphics.vector.e_2.a(builder, path.a_5, fill);
                        icon = builder.b();
                        // Once this field is set, later calls find it non-null and skip the whole
                        // construction. Nothing in this class clears the field.
                        CachedIcons.historyIcon = icon;
                    }
                    androidx.compose.ui.n_2 modifier = androidx.compose.ui.n_2.a;
                    // The icon call gets the shared modifier passed through z1_2.l with 13, plus
                    // the fixed ints 432 and 8. Variant 23 uses the same 13, 4 and y(11) values,
                    // so keeping them equal keeps both buttons' layouts matched.
                    androidx.compose.material3.e3_2.b(icon, null, androidx.compose.foundation.layout.z1_2.l(modifier, 13), 0L, composer, 432, 8);
                    // Runs between the icon and the label. The three calls share one composer in
                    // this fixed order, so moving this call moves its contribution relative to the
                    // other two.
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.z1_2.p(modifier, 4));
                    // The label text comes from d_2.X with the composer and a resource id, the
                    // size-position argument from y(11) and the weight from font.s.f. The trailing
                    // ints 199680, 0 and 131030 are the same as in variant 23.
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_store_recharge_history), null, 0L, com.google.firebase.b_2.y(11), null, androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030);
                }
                // The same kotlin.Unit.INSTANCE instance is returned whether the slot was skipped or
                // drawn.
                return kotlin.Unit.INSTANCE;
  }

  /**
   * Variant 28 has the same structure as variant 27. It uses the Rounded.Inventory2 icon cached in
   * kotlin.reflect.r.e, larger numbers (18, 8 and y(14)) and the R.string.v2_store_add_traffic
   * label.
   */
  private final Object renderAddTrafficButton(Object scopeArg, Object composerArg, Object changedArg) {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                } else {
                    // This cache slot is a static field on kotlin.reflect.r, the same class that
                    // holds variant 23's slot r.b. Each icon must keep its own field, or one would
                    // be drawn in place of the other.
                    androidx.compose.ui.graphics.vector.f icon = kotlin.reflect.r.e;
                    if (icon == null) {
                        androidx.compose.ui.graphics.vector.e_2 builder = new androidx.compose.ui.graphics.vector.e_2("Rounded.Inventory2", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        EmptyList emptyPath = androidx.compose.ui.graphics.vector.g0_2.a;
                        androidx.compose.ui.graphics.c1_2 fill = new androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b);
                        // The path starts from new i1_2(1) and accumulates three outlines, with
                        // k() calls between them, before it is handed to the builder once.
                        androidx.compose.animation.core.i1_2 path = new androidx.compose.animation.core.i1_2(1);
                        path.s(20.0f, 2.0f);
                        path.o(4.0f);
                        path.l(3.0f, 2.0f, 2.0f, 2.9f, 2.0f, 4.0f);
                        path.x(3.01f);
                        path.l(2.0f, 7.73f, 2.43f, 8.35f, 3.0f, 8.7f);
                        path.w(20.0f);
                        path.m(0.0f, 1.1f, 1.1f, 2.0f, 2.0f, 2.0f);
                        path.p(14.0f);
                        path.m(0.9f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        path.w(8.7f);
                        path.m(0.57f, -0.35f, 1.0f, -0.97f, 1.0f, -1.69f);
                        path.w(4.0f);
                        path.l(22.0f, 2.9f, 21.0f, 2.0f, 20.0f, 2.0f);
                        path.k();
                        path.s(14.0f, 14.0f);
                        path.p(-4.0f);
                        path.m(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                        path.x(0.0f);
                        path.m(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
                        path.p(4.0f);
                        path.m(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                        path.x(0.0f);
                        path.l(15.0f, 13.55f, 14.55f, 14.0f, 14.0f, 14.0f);
                        path.k();
                        path.s(20.0f, 7.0f);
                        path.o(4.0f);
                        path.w(4.0f);
                        path.p(16.0f);
                        path.w(7.0f);
                        path.k();
                        androidx.compose.ui.graphics.vector.e_2.a(builder, path.a_5, fill);
                        icon = builder.b();
                        // After this store, later renders of any instance with variant 28 reuse
                        // the same icon object.
                        kotlin.reflect.r.e = icon;
                    }
                    androidx.compose.ui.n_2 modifier = androidx.compose.ui.n_2.a;
                    // Passes 18 through z1_2.l here, then 8 through z1_2.p and y(14) for the
                    // label. Apart from the icon and the text, these numbers are the only
                    // difference from variant 27.
                    androidx.compose.material3.e3_2.b(icon, null, androidx.compose.foundation.layout.z1_2.l(modifier, 18), 0L, composer, 432, 8);
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.z1_2.p(modifier, 8));
                    // Same trailing ints as variant 27, so only the resource id and y(14)
                    // distinguish this label call.
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_store_add_traffic), null, 0L, com.google.firebase.b_2.y(14), null, androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030);
                }
                // Returns the shared unit value on both paths, as invoke expects from its helpers.
                return kotlin.Unit.INSTANCE;
  }

  /**
   * Entry point called with the scope, composer and flags; it dispatches on variant and always
   * returns kotlin.Unit.INSTANCE. Every branch casts its arguments the same way, so the null and type
   * failures described for the helpers apply to each case. Only case 13 expects a lazy c_2 scope
   * instead of a layout v1_2 one.
   */
  @Override
  public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {

    // Copied into a local once. Because the field is final, the switch sees exactly the value the
    // constructor stored.
    final int variant = this.variant;
    // modifier is used only by the icon branches (2, 3 and 23). unit is the value every inline
    // branch returns.
    androidx.compose.ui.n_2 modifier = androidx.compose.ui.n_2.a;
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    // Cases 0 to 26 render inline, 27 and 28 delegate to the helpers, and default covers every
    // other value.
    switch (variant) {
      // The label comes from the platform's android.R.string.ok rather than an app resource, with
      // every styling argument left at null or 0 and the mask 131070.
      case 0: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                // This is the same test as in the helpers, written inverted: render when the
                // masked flags are not exactly 16 or when z() returns false. For example, changed
                // = 17 renders at once without calling z(), while changed = 16 reaches z() and
                // renders only if it returns false.
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, android.R.string.ok), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // The label comes from the platform's android.R.string.cancel. Case 4 issues the identical
      // call, so editing one does not change the other.
      case 1: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, android.R.string.cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // The logout row: a two-path icon, a b_2.d call and a label from R.string.v2_account_logout
      // with font.s.f.
      case 2: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                } else {
                    // Cached in the static d_2.f_2 and built only while that field is still null.
                    androidx.compose.ui.graphics.vector.f icon = com.bumptech.glide.d_2.f_2;
                    if (icon == null) {
                        androidx.compose.ui.graphics.vector.e_2 builder = new androidx.compose.ui.graphics.vector.e_2("Rounded.Logout", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        EmptyList emptyPath = androidx.compose.ui.graphics.vector.g0_2.a;
                        long black;
                        // The w_2.b value is kept in a local, so the second path's fill below uses
                        // the same value as the first.
                        androidx.compose.ui.graphics.c1_2 fill = new androidx.compose.ui.graphics.c1_2(black = androidx.compose.ui.graphics.w_2.b);
                        androidx.compose.animation.core.i1_2 path = new androidx.compose.animation.core.i1_2(1);
                        path.s(5.0f, 5.0f);
                        path.p(6.0f);
                        path.m(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                        path.x(0.0f);
                        path.m(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                        path.o(5.0f);
                        path.l(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f);
                        path.x(14.0f);
                        path.m(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        path.p(6.0f);
                        path.m(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                        path.x(0.0f);
                        path.m(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                        path.o(5.0f);
                        path.w(5.0f);
                        path.k();
                        // The first path is added to the builder before the second one is even
                        // created. Both additions must happen before builder.b(): a path missing
                        // then would be absent from the cached icon, and because the cache is then
                        // non-null it would never be rebuilt.
                        androidx.compose.ui.graphics.vector.e_2.a(builder, path.a_5, fill);
                        // A separate c1_2 is created for the second path, holding the same w_2.b
                        // value.
                        androidx.compose.ui.graphics.c1_2 arrowFill = new androidx.compose.ui.graphics.c1_2(black);
                        androidx.compose.animation.core.i1_2 arrowPath = new androidx.compose.animation.core.i1_2(1);
                        arrowPath.s(20.65f, 11.65f);
                        arrowPath.r(-2.79f, -2.79f);
                        arrowPath.l(17.54f, 8.54f, 17.0f, 8.76f, 17.0f, 9.21f);
                        arrowPath.w(11.0f);
                        arrowPath.p(-7.0f);
                        arrowPath.m(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                        arrowPath.x(0.0f);
                        arrowPath.m(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                        arrowPath.p(7.0f);
                        arrowPath.x(1.79f);
                        arrowPath.m(0.0f, 0.45f, 0.54f, 0.67f, 0.85f, 0.35f);
                        arrowPath.r(2.79f, -2.79f);
                        arrowPath.l(20.84f, 12.16f, 20.84f, 11.84f, 20.65f, 11.65f);
                        arrowPath.k();
                        // Added after the first path, so it follows that path in the builder and
                        // ends up in the same icon.
                        androidx.compose.ui.graphics.vector.e_2.a(builder, arrowPath.a_5, arrowFill);
                        icon = builder.b();
                        // Stored so that later variant 2 renders skip both path constructions.
                        com.bumptech.glide.d_2.f_2 = icon;
                    }
                    // This icon call has no size modifier (a null third argument) and uses the
                    // ints 48 and 12, unlike the sized icons in variants 23, 27 and 28.
                    androidx.compose.material3.e3_2.b(icon, null, null, 0L, composer, 48, 12);
                    // Same z1_2.p(modifier, 8) call as variant 28, placed between the icon and the
                    // label.
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.z1_2.p(modifier, 8));
                    // A weighted label with font.s.f, paired with the ints 196608 and 131038.
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_account_logout), null, 0L, 0L, null, androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
                }
                return unit;
      }

      // The reset-app-state row. Its icon comes from b_2.w() on every render, with no caching in
      // this class, followed by the same b_2.d call and font.s.f label pattern as variant 2.
      case 3: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                } else {
                    androidx.compose.material3.e3_2.b(com.google.firebase.b_2.w(), null, null, 0L, composer, 48, 12);
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.z1_2.p(modifier, 8));
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_account_reset_app_state), null, 0L, 0L, null, androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
                }
                return unit;
      }

      // Same call as case 1; both render android.R.string.cancel.
      case 4: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, android.R.string.cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // The label comes from R.string.v2_common_confirm with default styling. Case 25 makes the
      // identical call.
      case 5: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_common_confirm), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // Passes font.s.e with 196608 and 131038, while unstyled labels such as case 16 pass null
      // with 0 and 131070. When adding or removing a styling argument, compare against a shown
      // call that has the same set of arguments.
      case 6: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_common_cancel), null, 0L, 0L, null, androidx.compose.ui.text.font.s.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // An unstyled label from a store resource, with the same argument layout as case 0.
      case 7: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_store_alipay_open_browser), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // Cases 8 to 11 are app-picker labels that differ only in the resource id passed to d_2.X.
      // Only case 10 also sets a weight.
      case 8: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_clash_app_picker_select_all), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // Identical in shape to case 8; only the resource id differs.
      case 9: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_clash_app_picker_clear_all), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // The only app-picker label with a weight (font.s.f), and so the one that carries the 196608
      // and 131038 pair.
      case 10: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_clash_app_picker_confirm), null, 0L, 0L, null, androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // An unstyled label from R.string.action_reload_app_list, the one resource here without the
      // v2_ prefix.
      case 11: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.action_reload_app_list), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // Passes a color built by g0_2.e from a fixed literal as the third argument, with the ints
      // 384 and 131066. Case 22 uses the same literal, so the two labels stay alike only if both
      // are edited together.
      case 12: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_auth_dialog_back), null, androidx.compose.ui.graphics.g0_2.e(4284638316L), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // The only branch that casts the scope to lazy c_2, so this variant must be invoked with
      // that scope type. It calls ComposeScreens.ColoredText with the text, w_2.c and 48 instead
      // of r7_2.b.
      case 13: {
                androidx.compose.foundation.lazy.c_2 itemScope = (androidx.compose.foundation.lazy.c_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                itemScope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    ComposeScreens.ColoredText(com.bumptech.glide.d_2.X(composer, R.string.v2_kernel_rules_subscription), androidx.compose.ui.graphics.w_2.c, composer, 48);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // The text is a string literal rather than a d_2.X resource lookup, so resource files do not
      // affect it. Its first trailing int is 196614, not the 196608 that resource labels with
      // font.s.e use.
      case 14: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b("保存并应用 / Save & apply", null, 0L, 0L, null, androidx.compose.ui.text.font.s.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // Besides font.s.f, this passes a value read from the composer through k(p8_2.a), cast to
      // n8_2, field i, in the slot before the composer. That extra argument comes with the last
      // int 65502 instead of 131038.
      case 15: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_proxy_sort_apply), null, 0L, 0L, null, androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((n8_2) ((androidx.compose.runtime.o_2) composer).k(p8_2.a)).i, composer, 196608, 0, 65502);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // An unstyled v2_common_cancel label; case 26 makes the identical call.
      case 16: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_common_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // An unstyled label from R.string.v2_rewards_transfer_all.
      case 17: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_rewards_transfer_all), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // Another literal text with no resource lookup. It passes 6 where the unstyled resource
      // labels pass 0.
      case 18: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b("退出应用", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // A label with font.s.f. Cases 19 to 22 all use server-settings resources and differ in
      // weight and color.
      case 19: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_server_settings_connect), null, 0L, 0L, null, androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // Uses font.s.e instead of s.f; otherwise it has the same call shape as case 19.
      case 20: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_server_settings_import_offline), null, 0L, 0L, null, androidx.compose.ui.text.font.s.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // Combines a g0_2.e color from its own literal with font.s.e. It passes 196992 and 131034,
      // the pair the default branch also uses when it sets both color and weight.
      case 21: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_server_settings_reset), null, androidx.compose.ui.graphics.g0_2.e(4290386458L), 0L, null, androidx.compose.ui.text.font.s.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131034);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // Same color literal and ints as case 12; only the resource id differs.
      case 22: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_server_settings_done), null, androidx.compose.ui.graphics.g0_2.e(4284638316L), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // The recharge-action row, with the same layout numbers as variant 27 (13, 4 and y(11)) and
      // the Rounded.AccountBalance icon.
      case 23: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) == 16 && ((androidx.compose.runtime.o_2) composer).z()) {
                    ((androidx.compose.runtime.o_2) composer).M();
                } else {
                    // Cached in kotlin.reflect.r.b, next to variant 28's r.e on the same class,
                    // and built only while null.
                    androidx.compose.ui.graphics.vector.f accountBalance = kotlin.reflect.r.b;
                    if (accountBalance == null) {
                        androidx.compose.ui.graphics.vector.e_2 builder = new androidx.compose.ui.graphics.vector.e_2("Rounded.AccountBalance", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        EmptyList emptyPath = androidx.compose.ui.graphics.vector.g0_2.a;
                        androidx.compose.ui.graphics.c1_2 fill = new androidx.compose.ui.graphics.c1_2(androidx.compose.ui.graphics.w_2.b);
                        // One path object carries five outlines, with k() calls between them, and
                        // is handed to the builder once.
                        androidx.compose.animation.core.i1_2 path = new androidx.compose.animation.core.i1_2(1);
                        path.s(4.0f, 11.5f);
                        path.x(4.0f);
                        path.m(0.0f, 0.83f, 0.67f, 1.5f, 1.5f, 1.5f);
                        path.t(7.0f, 16.33f, 7.0f, 15.5f);
                        path.x(-4.0f);
                        path.m(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f);
                        path.t(4.0f, 10.67f, 4.0f, 11.5f);
                        path.k();
                        path.s(10.0f, 11.5f);
                        path.x(4.0f);
                        path.m(0.0f, 0.83f, 0.67f, 1.5f, 1.5f, 1.5f);
                        path.u(1.5f, -0.67f, 1.5f, -1.5f);
                        path.x(-4.0f);
                        path.m(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f);
                        path.u(-1.5f, 0.67f, -1.5f, 1.5f);
                        path.k();
                        path.s(3.5f, 22.0f);
                        path.p(16.0f);
                        path.m(0.83f, 0.0f, 1.5f, -0.67f, 1.5f, -1.5f);
                        path.u(-0.67f, -1.5f, -1.5f, -1.5f);
                        path.p(-16.0f);
                        path.m(-0.83f, 0.0f, -1.5f, 0.67f, -1.5f, 1.5f);
                        path.t(2.67f, 22.0f, 3.5f, 22.0f);
                        path.k();
                        path.s(16.0f, 11.5f);
                        path.x(4.0f);
                        path.m(0.0f, 0.83f, 0.67f, 1.5f, 1.5f, 1.5f);
                        path.u(1.5f, -0.67f, 1.5f, -1.5f);
                        path.x(-4.0f);
                        path.m(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f);
                        path.u(-1.5f, 0.67f, -1.5f, 1.5f);
                        path.k();
                        path.s(10.57f, 1.49f);
                        path.r(-7.9f, 4.16f);
                        path.m(-0.41f, 0.21f, -0.67f, 0.64f, -0.67f, 1.1f);
                        path.l(2.0f, 7.44f, 2.56f, 8.0f, 3.25f, 8.0f);
                        path.p(16.51f);
                        path.l(20.44f, 8.0f, 21.0f, 7.44f, 21.0f, 6.75f);
                        path.m(0.0f, -0.46f, -0.26f, -0.89f, -0.67f, -1.1f);
                        path.r(-7.9f, -4.16f);
                        path.m(-0.58f, -0.31f, -1.28f, -0.31f, -1.86f, 0.0f);
                        path.k();
                        androidx.compose.ui.graphics.vector.e_2.a(builder, path.a_5, fill);
                        accountBalance = builder.b();
                        // Stored so that later variant 23 renders skip the construction above.
                        kotlin.reflect.r.b = accountBalance;
                    }
                    // Same sized icon call as variant 27: z1_2.l with 13 and the ints 432 and 8.
                    androidx.compose.material3.e3_2.b(accountBalance, null, androidx.compose.foundation.layout.z1_2.l(modifier, 13), 0L, composer, 432, 8);
                    androidx.compose.foundation.layout.b_2.d(composer, androidx.compose.foundation.layout.z1_2.p(modifier, 4));
                    // Same label arguments as variant 27, including y(11) and 199680, 0 and
                    // 131030; only the resource id differs.
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_store_recharge_action), null, 0L, com.google.firebase.b_2.y(11), null, androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030);
                }
                return unit;
      }

      // The color argument is field s of the p0_2 read from the composer through k(r0_2.a), so it
      // follows that value rather than a fixed literal. It shares the last int 131066 with cases
      // 12 and 22 but passes 0 instead of 384.
      case 24: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_common_cancel), null, ((androidx.compose.material3.p0_2) ((androidx.compose.runtime.o_2) composer).k(androidx.compose.material3.r0_2.a)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // Identical to case 5.
      case 25: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_common_confirm), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // Identical to case 16.
      case 26: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_common_cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

      // Cases 27 and 28 pass the raw arguments through, and the helpers do their own casting and
      // skip check.
      case 27:
                return renderRechargeHistoryButton(scopeArg, composerArg, changedArg);

      case 28:
                return renderAddTrafficButton(scopeArg, composerArg, changedArg);

      // Reached for any variant other than 0 to 28, for example 29 or -1. It renders
      // R.string.v2_store_pay_with_balance with color w_2.d and weight font.s.f. Adding a new case
      // number would take that value away from this branch.
      default: {
                androidx.compose.foundation.layout.v1_2 scope = (androidx.compose.foundation.layout.v1_2) scopeArg;
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if ((changed & 17) != 16 || !((androidx.compose.runtime.o_2) composer).z()) {
                    r7_2.b(com.bumptech.glide.d_2.X(composer, R.string.v2_store_pay_with_balance), null, androidx.compose.ui.graphics.w_2.d, 0L, null, androidx.compose.ui.text.font.s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131034);
                    return unit;
                }
                ((androidx.compose.runtime.o_2) composer).M();
                return unit;
      }

    }
  }
}
