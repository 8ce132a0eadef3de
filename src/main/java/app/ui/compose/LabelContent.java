/*
 * Passes a stored text to r7_2.b on the given composer, with extra arguments chosen by the kind
 * fixed at construction, each time it is invoked with a scope, a composer and an Integer of change
 * flags. Every branch first checks the scope's type, may return early without emitting anything,
 * and otherwise makes its calls on the composer. Kinds 3, 4 and 5 emit an icon and a spacer before
 * the text. Kind 5 builds its icon once into the static RoundedAdd.cachedIcon, which all instances
 * share.
 */
package app.ui.compose;

import androidx.compose.animation.core.i1_2;
import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.u;
import androidx.compose.foundation.layout.v1_2;
import androidx.compose.foundation.layout.z1_2;
import androidx.compose.material3.e3_2;
import androidx.compose.material3.p0_2;
import androidx.compose.material3.r0_2;
import androidx.compose.material3.r7_2;
import androidx.compose.runtime.k_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.r2_2;
import androidx.compose.ui.graphics.c1_2;
import androidx.compose.ui.graphics.g0_2;
import androidx.compose.ui.graphics.vector.e_2;
import androidx.compose.ui.graphics.vector.f;
import androidx.compose.ui.graphics.w_2;
import androidx.compose.ui.n_2;
import androidx.compose.ui.text.font.s;

import com.rendanex.v2.ui.screen.OverrideEditorKt;

import functions.EmptyResult;

import icons.RoundedAdd;

import kotlin.collections.EmptyList;
import kotlin.Unit;

public final class LabelContent implements EmptyResult {
    /**
     * Values 0 to 5 pick their own case; any other value, negative ones included, falls to the
     * default case, which behaves exactly like kind 1.
     */
    public final int kind;
    public final String text;

    public LabelContent(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    /**
     * Arguments arrive as raw Objects and are cast per branch, so a wrong type fails with
     * ClassCastException and a null changedArg fails with NullPointerException on intValue.
     */
    @Override // functions.EmptyResult
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        int kind = this.kind;
        String text = this.text;
        n_2 modifierCompanion = n_2.a;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                int changed = ((Integer) changedArg).intValue();
                ((v1_2) scope).getClass();
                k_2 composer = (k_2) composerArg;
                // Skip when nothing changed and the composer allows skipping
                if ((changed & 17) == 16) {
                    o_2 composerImpl = (o_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.M();
                        return unit;
                    }
                }
                // Kind 0 fills only the style slot, with s.e; the other optional slots stay null
                // or zero.
                r7_2.b(text, null, 0L, 0L, null, s.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
                return unit;
            }
            case 1: {
                int changed = ((Integer) changedArg).intValue();
                ((u) scope).getClass();
                k_2 composer = (k_2) composerArg;
                if ((changed & 17) == 16) {
                    o_2 composerImpl = (o_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.M();
                        return unit;
                    }
                }
                n_2 modifier = n_2.a;
                long fontSize = com.google.firebase.b_2.y(13);
                r2_2 colorSchemeLocal = r0_2.a;
                // Kind 1 adds a modifier from b_2.r with 14 and a size from b_2.y with 13. Its
                // color is field s of the p0_2 that composer.k returns for r0_2.a, and it passes
                // flag values 3120 and 131056.
                r7_2.b(text, b_2.r(modifier, 14), ((p0_2) ((o_2) composer).k(colorSchemeLocal)).s, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056);
                return unit;
            }
            case 2: {
                int changed = ((Integer) changedArg).intValue();
                ((v1_2) scope).getClass();
                k_2 composer = (k_2) composerArg;
                if ((changed & 17) == 16) {
                    o_2 composerImpl = (o_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.M();
                        return unit;
                    }
                }
                // Same as kind 0 except for a fixed color from g0_2.e and flag values 196992 and
                // 131034.
                r7_2.b(text, null, g0_2.e(4282206936L), 0L, null, s.e, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131034);
                return unit;
            }
            case 3: {
                int changed = ((Integer) changedArg).intValue();
                ((v1_2) scope).getClass();
                k_2 composer = (k_2) composerArg;
                if ((changed & 17) == 16) {
                    o_2 composerImpl = (o_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.M();
                        return unit;
                    }
                }
                // Kinds 3 and 4 differ only in the text style, s.g here and s.f there. Both emit
                // the icon from d_2.K(), then a spacer from z1_2.l with 8, then the text, and
                // since all three calls share the composer, their order here is the order they are
                // emitted.
                e3_2.b(com.bumptech.glide.d_2.K(), null, null, 0L, composer, 48, 12);
                b_2.d(composer, z1_2.l(modifierCompanion, 8));
                r7_2.b(text, null, 0L, 0L, null, s.g, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
                return unit;
            }
            case 4: {
                int changed = ((Integer) changedArg).intValue();
                ((v1_2) scope).getClass();
                k_2 composer = (k_2) composerArg;
                if ((changed & 17) == 16) {
                    o_2 composerImpl = (o_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.M();
                        return unit;
                    }
                }
                e3_2.b(com.bumptech.glide.d_2.K(), null, null, 0L, composer, 48, 12);
                b_2.d(composer, z1_2.l(modifierCompanion, 8));
                r7_2.b(text, null, 0L, 0L, null, s.f, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
                return unit;
            }
            case 5: {
                int changed = ((Integer) changedArg).intValue();
                ((v1_2) scope).getClass();
                k_2 composer = (k_2) composerArg;
                if ((changed & 17) == 16) {
                    o_2 composerImpl = (o_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.M();
                        return unit;
                    }
                }
                // Build the "add" icon lazily and cache it
                f icon = RoundedAdd.cachedIcon;
                // The first kind-5 invocation finds null and builds the icon; later ones, from any
                // instance, reuse the stored object.
                if (icon == null) {
                    e_2 builder = new e_2("Rounded.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    EmptyList emptyPath = androidx.compose.ui.graphics.vector.g0_2.a;
                    c1_2 fill = new c1_2(w_2.b);
                    i1_2 path = new i1_2(1);
                    // The path commands run in sequence from s to k. The finished path.a_5 is then
                    // added to the builder with a fill made from w_2.b, and builder.b() yields the
                    // icon.
                    path.s(18.0f, 13.0f);
                    path.p(-5.0f);
                    path.x(5.0f);
                    path.m(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
                    path.u(-1.0f, -0.45f, -1.0f, -1.0f);
                    path.x(-5.0f);
                    path.o(6.0f);
                    path.m(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f);
                    path.u(0.45f, -1.0f, 1.0f, -1.0f);
                    path.p(5.0f);
                    path.w(6.0f);
                    path.m(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
                    path.u(1.0f, 0.45f, 1.0f, 1.0f);
                    path.x(5.0f);
                    path.p(5.0f);
                    path.m(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                    path.u(-0.45f, 1.0f, -1.0f, 1.0f);
                    path.k();
                    e_2.a(builder, path.a_5, fill);
                    icon = builder.b();
                    RoundedAdd.cachedIcon = icon;
                }
                // Here the spacer comes from OverrideEditorKt.iconSpacerModifier(), and the text
                // gets no style and flag values 0 and 131070.
                e3_2.b(icon, null, null, 0L, composer, 48, 12);
                b_2.d(composer, OverrideEditorKt.iconSpacerModifier());
                r7_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                return unit;
            }
            default: {
                int changed = ((Integer) changedArg).intValue();
                ((u) scope).getClass();
                k_2 composer = (k_2) composerArg;
                if ((changed & 17) == 16) {
                    o_2 composerImpl = (o_2) composer;
                    if (composerImpl.z()) {
                        composerImpl.M();
                        return unit;
                    }
                }
                n_2 modifier = n_2.a;
                long fontSize = com.google.firebase.b_2.y(13);
                r2_2 colorSchemeLocal = r0_2.a;
                r7_2.b(text, b_2.r(modifier, 14), ((p0_2) ((o_2) composer).k(colorSchemeLocal)).s, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131056);
                return unit;
            }
        }
    }
}
