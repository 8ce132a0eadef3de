/*
 * Holds a Context and four long values and passes them in order to ScreenComposables.p0 on each
 * invoke, together with the k_2 argument and an int derived from the stored kind.
 */
package com.rendanex.v2.ui.screen;

import android.content.Context;
import androidx.compose.runtime.d_2;
import androidx.compose.runtime.k_2;
import functions.TwoArgAction;
import kotlin.Unit;

public final class ThemedContentLambda implements TwoArgAction {
    public final Context context;
    public final long startColor;
    public final long midColor;
    public final long endColor;
    public final long accentColor;
    public final int kind;

    public ThemedContentLambda(Context context, long startColor, long midColor, long endColor, long accentColor, int kind) {
        this.context = context;
        this.startColor = startColor;
        this.midColor = midColor;
        this.endColor = endColor;
        this.accentColor = accentColor;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        k_2 composer = (k_2)object;
        ((Number)object2).intValue();
        // OR with 1 sets only the lowest bit: kind 0 becomes 1 and kind 6 becomes 7, while an odd
        // kind passes through unchanged.
        int n = d_2.Z((int)(this.kind | 1));
        ScreenComposables.p0(this.context, this.startColor, this.midColor, this.endColor, this.accentColor, composer, n);
        return Unit.INSTANCE;
    }
}
