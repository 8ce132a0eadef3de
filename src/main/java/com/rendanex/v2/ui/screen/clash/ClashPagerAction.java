/*
 * Combines two click handlers in one class, with the constructor used deciding kind. The
 * scope-and-pager constructor sets kind 0, and invoke then launches a coroutine built from the
 * pager state and index. The list-and-callback constructor sets kind 1, and invoke then sends
 * TestControllerGroupDelay for the group at index. The untyped primary and secondary fields are
 * cast back according to kind.
 */
package com.rendanex.v2.ui.screen.clash;

import androidx.compose.foundation.pager.b_2;

import com.rendanex.app.ControllerProxyGroupUiState;
import com.rendanex.v2.ui.vm.TestControllerGroupDelay;

import functions.NoArgAction;
import functions.OneArgAction;

import java.util.List;

import kotlin.collections.o_2;
import kotlin.Unit;

import kotlinx.coroutines.c0_2;

public final class ClashPagerAction implements NoArgAction {
    public final int kind;
    /**
     * Holds the coroutine scope for kind 0 or the group list for kind 1; secondary holds the pager
     * state or the callback in the same way.
     */
    public final Object primary;
    public final int index;
    public final Object secondary;

    public ClashPagerAction(kotlinx.coroutines.internal.d_2 scope, b_2 pagerState, int index) {
        this.kind = 0;
        this.primary = scope;
        this.secondary = pagerState;
        this.index = index;
    }

    public ClashPagerAction(int index, List groups, OneArgAction onAction) {
        this.kind = 1;
        this.primary = groups;
        this.index = index;
        this.secondary = onAction;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Launches the page change in the given coroutine scope.
                c0_2.w((kotlinx.coroutines.internal.d_2) this.primary, null, null, new ClashModeProxyPageKt$ClashModeProxyPage$1$1$5$1$1$1$1$1((b_2) this.secondary, this.index, null), 3);
                return Unit.INSTANCE;
            default:
                List list = (List) this.primary;
                OneArgAction oneArgAction = (OneArgAction) this.secondary;
                // Unlike ClashItemSelectAction, this branch does not clamp the index; a null
                // lookup result means no event is sent.
                ControllerProxyGroupUiState controllerProxyGroupUiState = (ControllerProxyGroupUiState) o_2.p0(list, this.index);
                if (controllerProxyGroupUiState != null) {
                    oneArgAction.invoke(new TestControllerGroupDelay(controllerProxyGroupUiState.getName()));
                }
                return Unit.INSTANCE;
        }
    }
}
