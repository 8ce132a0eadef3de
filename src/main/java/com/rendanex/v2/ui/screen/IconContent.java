/*
 * Draws a single vector icon through e3_2.b in one of two fixed colours chosen by mode; when the
 * call can be skipped it only calls M() and returns.
 */
package com.rendanex.v2.ui.screen;

public final class IconContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int mode;
    public final androidx.compose.ui.graphics.vector.f icon;
    public IconContent(androidx.compose.ui.graphics.vector.f icon,int mode) {
        this.mode = mode;
        this.icon = icon;
    }
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        long color;
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        switch(this.mode){
            case 0:
                if ((((Integer) changedArg).intValue() & 3) != 2 || !((androidx.compose.runtime.o_2) composer).z()) {
                    // Mode 0 builds its colour from a long through g0_2.e.
                    color = androidx.compose.ui.graphics.g0_2.e(4285953670L);

                    break;
                } else {
                    ((androidx.compose.runtime.o_2) composer).M();
                    return kotlin.Unit.INSTANCE;

                }

            default:
                if ((((Integer) changedArg).intValue() & 3) != 2 || !((androidx.compose.runtime.o_2) composer).z()) {
                    // Any other mode builds its colour from an int through g0_2.c instead.
                    color = androidx.compose.ui.graphics.g0_2.c(1719039622);
                    break;
                } else {
                    ((androidx.compose.runtime.o_2) composer).M();
                    return kotlin.Unit.INSTANCE;
                }

        }
        // Reached only through the breaks above, so color is always assigned before use.
        androidx.compose.material3.e3_2.b(this.icon, null, null, color, composer, 3120, 4);
        return kotlin.Unit.INSTANCE;

    }
}
