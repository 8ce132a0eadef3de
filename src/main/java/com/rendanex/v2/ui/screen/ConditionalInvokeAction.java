/*
 * Calls a one-argument action with the stored string only when both stored flags are false, and
 * returns Unit.INSTANCE in every case.
 */
package com.rendanex.v2.ui.screen;

import functions.NoArgAction;
import functions.OneArgAction;
import kotlin.Unit;

public final class ConditionalInvokeAction implements NoArgAction {
    public final boolean first;
    public final boolean second;
    public final OneArgAction action;
    public final String argument;

    public ConditionalInvokeAction(boolean first, boolean second, OneArgAction action, String argument) {
        this.first = first;
        this.second = second;
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // For example, first false with second true skips the call; only false with false passes
        // the argument on.
        if (!this.first && !this.second) {
            this.action.invoke((Object)this.argument);
        }
        return Unit.INSTANCE;
    }
}
