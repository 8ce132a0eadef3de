/*
 * Adapts a NoArgAction into a callback that takes a Boolean and runs the action whatever that
 * value is.
 */
package com.rendanex.v2.ui.screen;

import functions.NoArgAction;
import functions.OneArgAction;

public final class ToggleCallback implements OneArgAction {

    public final int variant;
    public final NoArgAction action;

    public ToggleCallback(NoArgAction action, int variant) {
        this.variant = variant;
        this.action = action;
    }

    @Override // functions.OneArgAction
    public final Object invoke(Object obj) {
        int variant = this.variant;
        ((Boolean) obj).booleanValue();
        switch (variant) {
            case 0:
                action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
