/*
 * Draws the app at an index of the per-app proxy list (items' itemContent): its row, checked
 * while its package is in the selection; a tap adds or removes the package (ScreenActionTask,
 * kind 0).
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.c1_2;
import androidx.compose.runtime.k_2;
import com.rendanex.app.InstalledAppUiState;

import java.util.List;
import java.util.Set;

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
        InstalledAppUiState app = (InstalledAppUiState) this.apps.get(((Integer) index).intValue());
        boolean checked = ((Set) this.selection.getValue()).contains(app.packageName);
        ComposeScreens.ActionButton(app, checked, new ScreenActionTask(app, 0, this.selection), (k_2) composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
