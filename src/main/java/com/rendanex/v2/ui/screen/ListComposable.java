/*
 * Renders a log list through ComposeScreens.logList with the stored items and expanded flag when
 * the composer invokes it.
 */
package com.rendanex.v2.ui.screen;

import java.util.List;

public final class ListComposable implements functions.TwoArgAction {
    public final int kind;
    public final List items;
    public final boolean expanded;

    public ListComposable(List items, boolean expanded, int changed, int kind) {
        this.kind = kind;
        this.items = items;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        int kind = this.kind;
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) a;

        // Both branches make the same call with Z(1), so kind never changes the output. The second
        // invoke argument is not read.
        switch (kind) {
            case 0: {
                int changed = androidx.compose.runtime.d_2.Z(1);
                ComposeScreens.logList(items, this.expanded, composer, changed);
                break;
            }
            default: {
                int changed = androidx.compose.runtime.d_2.Z(1);
                ComposeScreens.logList(items, this.expanded, composer, changed);
                break;
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
