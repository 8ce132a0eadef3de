/*
 * Turns a shop plan into a call on the onSelect callback, and the constructor overload picks the
 * behaviour: plan-first sets variant 0, callback-first sets variant 1.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.app.ShopPlanUiState;
import com.rendanex.v2.ui.vm.PurchasePlanWithBalance;

import functions.NoArgAction;
import functions.OneArgAction;

public final class PlanSelectAction implements NoArgAction {

    public final int variant;
    public final ShopPlanUiState plan;
    public final OneArgAction onSelect;

    public PlanSelectAction(ShopPlanUiState plan, OneArgAction onSelect) {
        this.variant = 0;
        this.plan = plan;
        this.onSelect = onSelect;
    }

    public PlanSelectAction(OneArgAction onSelect, ShopPlanUiState plan) {
        this.variant = 1;
        this.onSelect = onSelect;
        this.plan = plan;
    }

    @Override // functions.NoArgAction
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                ShopPlanUiState plan = this.plan;
                // Variant 0 does nothing when no plan was captured, but still returns Unit.
                if (plan != null) {
                    onSelect.invoke(plan);
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                // Variant 1 has no null check, so plan must be non-null here; only its planId is
                // passed on, wrapped in a PurchasePlanWithBalance.
                onSelect.invoke(new PurchasePlanWithBalance(this.plan.getId()));
                return kotlin.Unit.INSTANCE;
        }
    }
}
