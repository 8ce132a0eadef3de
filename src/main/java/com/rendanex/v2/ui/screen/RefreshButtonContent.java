/*
 * Emits the refresh icon with its localized label as composable content. Its modifier carries a
 * layer callback that is rebuilt only when alpha or enabled change. On the skip path only M()
 * runs. Both fields are fixed, so a different alpha or enabled state needs a new instance.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.R;
import functions.OneArgAction;
import functions.TwoArgAction;

public final class RefreshButtonContent implements TwoArgAction {
    public final float alpha;
    public final boolean enabled;

    public RefreshButtonContent(float alpha, boolean enabled) {
        this.enabled = enabled;
        this.alpha = alpha;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) obj;
        // Flag bits ending in binary 10, together with z() returning true, take the skip path; any
        // other combination builds the icon.
        if ((((Integer) obj2).intValue() & 3) == 2 && ((androidx.compose.runtime.o_2) composer).z()) {
            androidx.compose.runtime.o_2 composerImpl = (androidx.compose.runtime.o_2) composer;
            composerImpl.M();
        } else {
            androidx.compose.ui.graphics.vector.f icon = com.bumptech.glide.d_2.K();
            String label = com.bumptech.glide.d_2.X(composer, R.string.v2_common_refresh);
            androidx.compose.runtime.r2_2 localColors = androidx.compose.material3.r0_2.a;
            androidx.compose.runtime.o_2 composerImpl2 = (androidx.compose.runtime.o_2) composer;
            long tint = androidx.compose.ui.graphics.w_2.b(0.82f, ((androidx.compose.material3.p0_2) composerImpl2.k(localColors)).b);
            androidx.compose.ui.q_2 modifier = androidx.compose.foundation.layout.z1_2.l(androidx.compose.ui.n_2.a, 20);
            boolean enabled = this.enabled;
            // The callback is rebuilt when g reports for enabled, when c reports for alpha, or
            // when I() returns the j_2.a marker; otherwise the GraphicsLayerAlphaSetter returned
            // by I() is reused.
            boolean changed = composerImpl2.g(enabled);
            float alpha = this.alpha;
            changed |= composerImpl2.c(alpha);
            Object rememberedValue = composerImpl2.I();
            if (changed || rememberedValue == androidx.compose.runtime.j_2.a) {
                rememberedValue = new GraphicsLayerAlphaSetter(alpha, enabled);
                composerImpl2.b0(rememberedValue);
            }
            // The remembered callback is attached through g0_2.r on top of the 20-unit modifier,
            // so alpha and enabled reach the icon only through that layer.
            androidx.compose.material3.e3_2.b(icon, label, androidx.compose.ui.graphics.g0_2.r(modifier, (OneArgAction) rememberedValue), tint, composerImpl2, 0, 0);
        }
        return kotlin.Unit.INSTANCE;
    }
}
