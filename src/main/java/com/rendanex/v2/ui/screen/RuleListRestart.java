/*
 * Re-runs ComposeScreens.RuleList with the two rule lists, the flag and the tint captured at
 * construction, once invoke supplies a composer and a change value. Both variant branches make the
 * same call, and the value handed on as the last argument is always d_2.Z(1), whatever the caller
 * passes.
 */
package com.rendanex.v2.ui.screen;

import java.util.ArrayList;
import java.util.List;

import functions.TwoArgAction;

public final class RuleListRestart implements TwoArgAction {
    public final int variant;
    public final ArrayList rules;
    public final List moreRules;
    public final boolean enabled;
    public final long tint;

    public RuleListRestart(ArrayList rules, List moreRules, boolean enabled, long tint, int changed, int variant) {
        this.variant = variant;
        this.rules = rules;
        this.moreRules = moreRules;
        this.enabled = enabled;
        this.tint = tint;
    }

    @Override // functions.TwoArgAction
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                ((Integer) changedArg).intValue();
                int updated = androidx.compose.runtime.d_2.Z(1);
                ComposeScreens.RuleList(rules, moreRules, enabled, tint, composer, updated);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
                ((Integer) changedArg).intValue();
                int updated = androidx.compose.runtime.d_2.Z(1);
                ComposeScreens.RuleList(rules, moreRules, enabled, tint, composer, updated);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
