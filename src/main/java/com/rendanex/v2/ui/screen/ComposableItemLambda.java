/*
 * Stores every argument for ComposeScreens.ShowIconLabelCard and, when invoked with a Composer and
 * a number, calls it with those stored values, so the same card can be emitted again on each
 * invocation. The number is only null-checked, and all fields are fixed at construction.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.d_2;

import functions.NoArgAction;
import functions.TwoArgAction;
import kotlin.Unit;

public final class ComposableItemLambda implements TwoArgAction {

    public final String label;
    public final String description;
    public final boolean selected;
    public final NoArgAction onClick;
    public final androidx.compose.ui.graphics.vector.f icon;
    public final boolean enabled;
    public final boolean active;
    public final int changedFlags;
    public final int defaultFlags;

    public ComposableItemLambda(String label, String description, boolean selected, NoArgAction noArgAction, androidx.compose.ui.graphics.vector.f icon, boolean enabled, boolean active, int changedFlags, int defaultFlags) {
        this.label = label;
        this.description = description;
        this.selected = selected;
        this.onClick = noArgAction;
        this.icon = icon;
        this.enabled = enabled;
        this.active = active;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Number) object2).getClass();
        // changedFlags is ORed with 1 before d_2.Z, while defaultFlags goes through as stored. For
        // changedFlags 0 the call receives d_2.Z(1).
        ComposeScreens.ShowIconLabelCard(label, description, selected, onClick, icon, enabled, active, composer, d_2.Z(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
