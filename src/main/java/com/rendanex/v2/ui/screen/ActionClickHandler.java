/*
 * A no-argument click handler that, depending on the variant, reads or writes the shared state
 * holder and sends one value to onResult.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.v2.ui.vm.ReloadAction;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionClickHandler implements functions.NoArgAction {
    public final int variant;
    public final Function1 onResult;
    public final androidx.compose.runtime.c1_2 state;

    public ActionClickHandler(Function1 onResult, androidx.compose.runtime.c1_2 state, int variant) {
        this.variant = variant;
        this.onResult = onResult;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                Set set = (Set) this.state.getValue();
                this.onResult.invoke(set);
                return Unit.INSTANCE;
            }
            // Reload sends ReloadAction first and only then sets the state to false, so onResult
            // always sees the state before it changes.
            case 1: {
                ReloadAction reloadAction = ReloadAction.INSTANCE;
                this.onResult.invoke(reloadAction);
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 2: {
                // The state must hold a ProxySortMode here; any other type throws
                // ClassCastException before onResult is called.
                ProxySortMode proxySortMode = (ProxySortMode) this.state.getValue();
                this.onResult.invoke(proxySortMode);
                return Unit.INSTANCE;
            }
            case 3: {
                String value = (String) this.state.getValue();
                this.onResult.invoke(value);
                return Unit.INSTANCE;
            }
            case 4: {
                // Unlike cases 3 and 5, this case passes the string through n_2.L0 and toString
                // before sending it.
                String trimmed = kotlin.text.n_2.L0((String) this.state.getValue()).toString();
                this.onResult.invoke(trimmed);
                return Unit.INSTANCE;
            }
            case 5: {
                String value = (String) this.state.getValue();
                this.onResult.invoke(value);
                return Unit.INSTANCE;
            }
            // Any variant above 5 sets the state to false before sending SelectTab for
            // ShellTab.Store, the opposite order from case 1.
            default: {
                this.state.setValue(Boolean.FALSE);
                SelectTab selectTab = new SelectTab(ShellTab.Store);
                this.onResult.invoke(selectTab);
                return Unit.INSTANCE;
            }
        }
    }
}
