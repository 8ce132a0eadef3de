/*
 * Draws the proxy option at an index of a group page (items' itemContent): its chip, selected
 * when it is the group's current option; a click sends the option's name to onSelect.
 */
package com.rendanex.v2.ui.screen.clash;

import androidx.compose.runtime.k_2;
import com.rendanex.app.ControllerProxyGroupUiState;
import com.rendanex.app.ControllerProxyOptionUiState;

import java.util.List;

import functions.NoArgAction;
import functions.OneArgAction;

import kotlin.jvm.functions.Function4;

public final class ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$4 implements Function4 {
    public final List options;
    public final ControllerProxyGroupUiState group;
    public final boolean isDark;
    public final long tint;
    public final OneArgAction onSelect;

    public ClashModeProxyPageKt$ProxyGroupContent_FNF3uiM$lambda$47$lambda$46$$inlined$items$default$4(List options,
            ControllerProxyGroupUiState group, boolean isDark, long tint, OneArgAction onSelect) {
        this.options = options;
        this.group = group;
        this.isDark = isDark;
        this.tint = tint;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        // index is the position the lazy list hands in, unboxed from Integer; an index past the
        // end of options makes get throw.
        final ControllerProxyOptionUiState option = (ControllerProxyOptionUiState) this.options.get(((Integer) index).intValue());
        final OneArgAction select = this.onSelect;
        // option and select are captured as final locals, so each row's click sends the name of
        // the option drawn at that index, whatever index is drawn later.
        NoArgAction onClick = new NoArgAction() {
            @Override
            public Object invoke() {
                return select.invoke(option.getName());
            }
        };
        // Names are compared with equals on the option's name: with current "HK-1", option "HK-1"
        // is selected and "JP-2" is not; a null current selects nothing.
        boolean selected = option.getName().equals(this.group.getCurrent());
        // The row's composer is passed on with changed flags of 0.
        ClashModeProxyPageKt.ClashModeChip(option, selected, this.isDark, this.tint, onClick, (k_2) composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
