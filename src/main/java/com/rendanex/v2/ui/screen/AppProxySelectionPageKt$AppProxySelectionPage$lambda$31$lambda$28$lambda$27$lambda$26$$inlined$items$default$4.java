/*
 * Draws the app at an index of the per-app proxy list (items' itemContent): AppProxyItem's row,
 * checked while its package is in the selection; a tap adds or removes the package.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.c1_2;
import java.util.List;

import kotlin.jvm.functions.Function4;

public final class AppProxySelectionPageKt$AppProxySelectionPage$lambda$31$lambda$28$lambda$27$lambda$26$$inlined$items$default$4 implements Function4 {
    public final List apps;
    public final c1_2 selection;

    public AppProxySelectionPageKt$AppProxySelectionPage$lambda$31$lambda$28$lambda$27$lambda$26$$inlined$items$default$4(List apps, c1_2 selection) {
        this.apps = apps;
        this.selection = selection;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        AppProxyItemKt.AppProxyItem(this.apps, ((Integer) index).intValue(), this.selection);
        return kotlin.Unit.INSTANCE;
    }
}
