/*
 * Backs the mode menu items: kind 0 maps to DIRECT, 1 to RULE, and any other value to GLOBAL.
 * Every branch first writes false into the shared expanded state and then sends a SelectMode event
 * through onAction, so the menu closes before the selection is dispatched.
 */
package com.rendanex.v2.ui.screen.clash;

import androidx.compose.runtime.c1_2;

import com.rendanex.app.RuntimeMode;
import com.rendanex.v2.ui.vm.SelectMode;

import functions.NoArgAction;
import functions.OneArgAction;

import kotlin.Unit;

// Closes the menu and selects the runtime mode for the given kind.
public final class ClashModeSelectAction implements NoArgAction {
    public final OneArgAction onAction;
    public final c1_2 expandedState;
    public final int kind;

    public ClashModeSelectAction(OneArgAction onAction, c1_2 expandedState, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.expandedState = expandedState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Because the menu is collapsed first, it stays closed even if onAction throws.
                this.expandedState.setValue(Boolean.FALSE);
                this.onAction.invoke(new SelectMode(RuntimeMode.DIRECT));
                break;
            case 1:
                this.expandedState.setValue(Boolean.FALSE);
                this.onAction.invoke(new SelectMode(RuntimeMode.RULE));
                break;
            default:
                this.expandedState.setValue(Boolean.FALSE);
                this.onAction.invoke(new SelectMode(RuntimeMode.GLOBAL));
                break;
        }
        return Unit.INSTANCE;
    }
}
