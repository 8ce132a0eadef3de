/*
 * Adds one blank entry to a shared snapshot list, with kind choosing the entry type: 0 wraps a
 * default OverrideRuleProvider in OverrideRuleEditorState, 1 wraps a default OverrideProxyGroup in
 * ProxyGroupState, and anything else wraps a default OverrideRule in OverrideRuleFormState.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.override.OverrideProxyGroup;
import com.rendanex.override.OverrideRule;
import com.rendanex.override.OverrideRuleProvider;

import functions.NoArgAction;

import kotlin.Unit;

// Appends a new empty override entry of the selected kind to the list.
public final class AddOverrideItemAction implements NoArgAction {
    public final androidx.compose.runtime.snapshots.o_2 items;
    public final int kind;

    public AddOverrideItemAction(androidx.compose.runtime.snapshots.o_2 items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // Each call adds a new entry without checking for an existing blank one, so repeated calls
        // add repeated blank entries.
        switch (this.kind) {
            case 0:
                this.items.add(new OverrideRuleEditorState(new OverrideRuleProvider()));
                break;
            case 1:
                this.items.add(new ProxyGroupState(new OverrideProxyGroup()));
                break;
            default:
                this.items.add(new OverrideRuleFormState(new OverrideRule()));
                break;
        }
        return Unit.INSTANCE;
    }
}
