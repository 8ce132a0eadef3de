/*
 * Updates two state holders and then forwards an event to onEvent. Kind 0 takes a ViewAction and
 * sets loadingState or queryState to true for two overlay intents. Other kinds take a String code,
 * set loadingState to false and queryState to the empty string, and send InitWalletRecharge.
 * queryState holds a Boolean in kind 0 but a String in the other kinds.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.v2.ui.vm.InitWalletRecharge;
import com.rendanex.v2.ui.vm.OverlayDismissIntentB;
import com.rendanex.v2.ui.vm.OverlayIntentA;
import com.rendanex.v2.ui.vm.ViewAction;

import functions.OneArgAction;

public final class ViewModelEventForwarder implements OneArgAction {
    public final int kind;
    public final OneArgAction onEvent;
    public final androidx.compose.runtime.c1_2 loadingState;
    public final androidx.compose.runtime.c1_2 queryState;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ViewAction event = (ViewAction) obj;
                // getClass() throws NullPointerException for a null event before any state
                // changes.
                event.getClass();
                if (event.equals(OverlayIntentA.INSTANCE)) {
                    // States are set before forwarding, so the new value is already in place when
                    // onEvent runs; events other than the two overlays change no state.
                    this.loadingState.setValue(true);
                } else if (event.equals(OverlayDismissIntentB.INSTANCE)) {
                    this.queryState.setValue(true);
                }
                this.onEvent.invoke(event);
                break;
            default:
                String code = (String) obj;
                code.getClass();
                // Both states are reset before the recharge intent is sent.
                this.loadingState.setValue(false);
                this.queryState.setValue("");
                this.onEvent.invoke(new InitWalletRecharge(code));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public ViewModelEventForwarder(OneArgAction oneArgAction, androidx.compose.runtime.c1_2 loadingState, androidx.compose.runtime.c1_2 queryState, int i) {
        this.kind = i;
        this.onEvent = oneArgAction;
        this.loadingState = loadingState;
        this.queryState = queryState;
    }
}
