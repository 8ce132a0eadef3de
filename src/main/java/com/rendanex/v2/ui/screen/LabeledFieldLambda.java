/*
 * Stores a title, a value, an enabled flag and maxLines, and forwards them to ComposeScreens.G on
 * each invoke with d_2.Z(1).
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.k_2;
import functions.TwoArgAction;
import kotlin.Unit;

public final class LabeledFieldLambda implements TwoArgAction {
    public final String title;
    public final String value;
    public final boolean enabled;
    public final int maxLines;

    public LabeledFieldLambda(String title, String value, boolean enabled, int n, int maxLines) {
        this.title = title;
        this.value = value;
        this.enabled = enabled;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        k_2 composer = (k_2)object;
        ((Number)object2).intValue();
        int n = d_2.Z((int)1);
        // G takes the composer and the int before maxLines, so the argument order here differs
        // from the field order.
        ComposeScreens.G(this.title, this.value, this.enabled, composer, n, this.maxLines);
        return Unit.INSTANCE;
    }
}
