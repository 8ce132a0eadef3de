/*
 * Holds a two-argument action and two strings. When invoked with no arguments it calls the action
 * with firstArg and then secondArg, and returns Unit.INSTANCE. Both branches of the kind switch
 * make the same call, so the kind has no effect on behaviour.
 */
package com.rendanex.v2.ui.screen;

import functions.NoArgAction;
import kotlin.Unit;

public final class ArgsActionInvoker implements NoArgAction {
    public final int kind;
    public final kotlin.jvm.functions.Function2 action;
    public final String firstArg;
    public final String secondArg;

    /**
     * Stores the arguments as given. Null strings are passed on unchanged, and a null action fails
     * only when invoke runs.
     */
    public /* synthetic */ ArgsActionInvoker(kotlin.jvm.functions.Function2 twoArgAction, String firstArg, String secondArg, int kind) {
        this.kind = kind;
        this.action = twoArgAction;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                String second;
                kotlin.jvm.functions.Function2 target = this.action;
                String first = this.firstArg;
                second = this.secondArg;
                target.invoke(first, second);
                break;
            }
            default: {
                kotlin.jvm.functions.Function2 target2 = this.action;
                String first2 = this.firstArg;
                String second2 = this.secondArg;
                target2.invoke(first2, second2);
            }
        }
        return Unit.INSTANCE;
    }
}
