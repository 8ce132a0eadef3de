/*
 * Renders one pager page by looking up the plan at the page index in items and passing it to
 * StoreScreenKt.ProductSpecs.
 */
package com.rendanex.v2.ui.screen;

import java.util.List;

public final class PagerItemContent implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final List items;

    public PagerItemContent(List list) {
        this.items = list;
    }


    @Override
    public final Object invoke(Object pagerScope, Object pageIndex,  Object composerArg, Object changedArg) {
        int intValue = ((Number) pageIndex).intValue();
        androidx.compose.runtime.k_2 composer = (androidx.compose.runtime.k_2) composerArg;
        // The index must be within items or List.get throws; pagerScope and changedArg are ignored
        // and 0 is passed on.
        StoreScreenKt.ProductSpecs((com.rendanex.app.ShopPlanUiState) this.items.get(intValue), composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
