/*
 * Holds a tab, a progress value, three actions and a modifier, and when invoked with a composer
 * hands them all to ShellTabs.ShellTabPane.
 */
package com.rendanex.v2.ui.screen;

import lambda.Lambda0;
import lambda.Lambda2;

/**
 * Fields are set once in the constructor and read unchanged on every invoke.
 */
public final class ShellTabContent implements Lambda2 {
    public final ShellTab tab;
    public final float tabProgress;
    public final Lambda0 onPrimaryAction;
    public final Lambda0 onSecondaryAction;
    public final Lambda0 onTertiaryAction;
    public final androidx.compose.ui.q_2 modifier;

    public ShellTabContent(ShellTab tab, float tabProgress, Lambda0 onPrimaryAction, Lambda0 onSecondaryAction,
            Lambda0 onTertiaryAction, androidx.compose.ui.q_2 modifier, int changed) {
        this.tab = tab;
        this.tabProgress = tabProgress;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onTertiaryAction = onTertiaryAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        // The flags passed on are always the result of d_2.Z(1), whatever changedArg holds.
        int updatedChanged = androidx.compose.runtime.d_2.Z(1);
        ShellTabs.ShellTabPane(tab, tabProgress, this.onPrimaryAction, onSecondaryAction, onTertiaryAction, modifier,
                composer, updatedChanged);
        // The result of ShellTabPane is not returned; every call yields kotlin.Unit.INSTANCE.
        return kotlin.Unit.INSTANCE;
    }
}
