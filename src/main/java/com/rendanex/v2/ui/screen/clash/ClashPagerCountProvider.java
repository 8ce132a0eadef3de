/*
 * Supplies an Integer on demand from source, chosen by kind. Kind 0 casts source to r and returns
 * currentPageOf for it; any other kind casts source to a List and returns its size, which is 0 for
 * an empty list.
 */
package com.rendanex.v2.ui.screen.clash;

import androidx.compose.foundation.pager.r;

import java.util.List;

import functions.NoArgAction;

public final class ClashPagerCountProvider implements NoArgAction {
    public final Object source;
    public final int kind;

    public ClashPagerCountProvider(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(ClashModeProxyPageKt$ClashModeProxyPage$1$1$4$1.currentPageOf((r) this.source));
            default:
                return Integer.valueOf(((List) this.source).size());
        }
    }
}
