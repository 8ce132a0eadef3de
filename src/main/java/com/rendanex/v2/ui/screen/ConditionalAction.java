/*
 * Chooses which of three outcomes a no-argument call triggers, from three booleans fixed at
 * construction.
 */
package com.rendanex.v2.ui.screen;

public final class ConditionalAction implements functions.NoArgAction {
    public final boolean flag;
    public final functions.OneArgAction onFlag;
    public final boolean skip;
    public final boolean useFallback;
    public final functions.NoArgAction fallback;

    public ConditionalAction(boolean flag, functions.OneArgAction onFlag, boolean skip, boolean useFallback, functions.NoArgAction fallback) {
        this.flag = flag;
        this.onFlag = onFlag;
        this.skip = skip;
        this.useFallback = useFallback;
        this.fallback = fallback;
    }

    @Override
    public final Object invoke() {
        boolean flag = this.flag;
        functions.OneArgAction action = this.onFlag;
        // flag takes priority over the others. When it is set, onFlag always receives
        // StopIntent. Otherwise skip does nothing and useFallback runs fallback. With both
        // false, onFlag receives StartIntent. With flag true, skip and useFallback are never
        // read.
        if (flag) {
            action.invoke(com.rendanex.v2.ui.vm.StopIntent.INSTANCE);
        } else {
            if (skip) {
                return kotlin.Unit.INSTANCE;
            }
            if (useFallback) {
                this.fallback.invoke();
            } else {
                action.invoke(com.rendanex.v2.ui.vm.StartIntent.INSTANCE);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
