/*
 * The key of a lazy list's entry, picked by the list that builds it: an app of the per-app list
 * is keyed by its package (10), a diagnostics log line by its own key (11); any other entry is its
 * own key.
 */
package com.rendanex.panel;

import com.rendanex.app.InstalledAppUiState;
import com.rendanex.v2.ui.screen.ClashLogEntry;

import kotlin.jvm.functions.Function1;

public final class ItemKeyLambda implements Function1 {
    public final int kind;

    public ItemKeyLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        switch (this.kind) {
            case 10:
                return ((InstalledAppUiState) item).packageName;
            case 11:
                return ((ClashLogEntry) item).getKey();
            default:
                return item;
        }
    }
}
