/*
 * Runs a stored callback only when the enabled flag is false, and returns kotlin.Unit.INSTANCE
 * either way. The kind value picks how the callback is called: kinds 0 and 1 treat it as a
 * no-argument action, and every other kind treats it as a one-argument action that receives the
 * shared CallbackArgument.INSTANCE.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.v2.ui.vm.CallbackArgument;

public final class GuardedCallback implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final boolean enabled;
    public final kotlin.Function<Object> callback;

    public GuardedCallback(boolean enabled, kotlin.Function<Object> callback, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                kotlin.jvm.functions.Function0<Object> noArgAction = (kotlin.jvm.functions.Function0<Object>) this.callback;
                if (!this.enabled) {
                    noArgAction.invoke();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                kotlin.jvm.functions.Function0<Object> noArgAction2 = (kotlin.jvm.functions.Function0<Object>) this.callback;
                if (!this.enabled) {
                    noArgAction2.invoke();
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Any kind other than 0 or 1 casts the callback to kotlin.jvm.functions.Function1<Object, Object>, so a callback of
                // another shape fails here with a ClassCastException.
                kotlin.jvm.functions.Function1<Object, Object> oneArgAction = (kotlin.jvm.functions.Function1<Object, Object>) this.callback;
                if (!this.enabled) {
                    oneArgAction.invoke(CallbackArgument.INSTANCE);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
