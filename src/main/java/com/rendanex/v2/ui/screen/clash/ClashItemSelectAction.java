/*
 * Used as a no-argument click handler over a list of group states and a pager index. When not
 * disabled, it resolves one group and emits TestControllerGroupDelay carrying that group's name
 * through onAction.
 */
package com.rendanex.v2.ui.screen.clash;

import com.rendanex.app.ControllerProxyGroupUiState;
import com.rendanex.v2.ui.vm.TestControllerGroupDelay;

import util.ComparisonHelper;

import functions.NoArgAction;
import functions.OneArgAction;

import java.util.List;

import kotlin.collections.o_2;
import kotlin.Unit;

// Tests the delay of the group at the clamped index unless disabled.
public final class ClashItemSelectAction implements NoArgAction {
    public final boolean disabled;
    public final List groups;
    public final int pageIndex;
    public final OneArgAction onAction;

    public ClashItemSelectAction(boolean disabled, List groups, int pageIndex, OneArgAction onAction) {
        this.disabled = disabled;
        this.groups = groups;
        this.pageIndex = pageIndex;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        if (!this.disabled) {
            List list = this.groups;
            // Clamping keeps an out-of-range page index within the list: with three groups, index
            // 5 becomes 2 and -1 becomes 0. An empty list yields null, so no event is sent.
            Number clampedIndex = list.isEmpty() ? null : ComparisonHelper.clamp(this.pageIndex, 0, list.size() - 1);
            ControllerProxyGroupUiState controllerProxyGroupUiState = clampedIndex != null ? (ControllerProxyGroupUiState) o_2.p0(list, clampedIndex.intValue()) : null;
            // A null group from the lookup also ends the call quietly, with onAction never
            // invoked.
            if (controllerProxyGroupUiState != null) {
                this.onAction.invoke(new TestControllerGroupDelay(controllerProxyGroupUiState.getName()));
            }
        }
        return Unit.INSTANCE;
    }
}
