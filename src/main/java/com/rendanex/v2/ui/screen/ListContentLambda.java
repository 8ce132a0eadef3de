/*
 * Recomposes ListComponents.ColoredList with the captured items, color and modifier, passing its
 * flags through Z after setting the lowest bit.
 */
package com.rendanex.v2.ui.screen;

import java.util.List;

public final class ListContentLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List items;
    public final long color;
    public final androidx.compose.ui.q_2 modifier;
    public final int flags;

    public ListContentLambda(List items, long color, androidx.compose.ui.q_2 modifier, int flags) {
        this.items = items;
        this.color = color;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2<Object, Object, Object>
    public final Object invoke(Object first, Object second) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) first;
        ((Integer) second).getClass();
        // For example, flags 6 becomes 7 before Z, and flags that already have bit 0 set are
        // unchanged.
        int updatedFlags = androidx.compose.runtime.d_2.Z(this.flags | 1);
        ListComponents.ColoredList(this.items, this.color, this.modifier, composer, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
