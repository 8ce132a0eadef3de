/*
 * Returns the stored list's size, boxed as an Integer and read fresh on each call; both branches
 * of the switch give the same value, so kind does not change the result.
 */
package com.rendanex.v2.ui.screen;

import java.util.List;

import functions.NoArgAction;

public final class ListSizeProvider
implements NoArgAction {
    public final int kind;
    public final List list;

    public ListSizeProvider(List list, int n) {
        this.kind = n;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return this.list.size();
            }
            case 0: 
        }
        return this.list.size();
    }
}
