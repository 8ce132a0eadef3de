/*
 * Adapts ScreenComposables.TitledListItem to a two-argument composable lambda. The modifier,
 * title, subtitle, item list and color are captured at construction and forwarded unchanged on
 * every invoke.
 */
package com.rendanex.v2.ui.screen;

import java.util.List;

public final class ListItemContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final long color;
    public final List items;
    public final androidx.compose.ui.q_2 modifier;
    public final String subtitle;
    public final String title;

    public ListItemContent(androidx.compose.ui.q_2 modifier, String title, String subtitle, List items, long color, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        ((Integer) changedArg).getClass();
        // Every invoke passes TitledListItem the same flags, derived from the constant 3073
        // through d_2.Z. The incoming changedArg is only unboxed, and its value is not used.
        int flags = androidx.compose.runtime.d_2.Z(3073);
        ScreenComposables.TitledListItem(this.modifier, this.title, this.subtitle, this.items, this.color, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
