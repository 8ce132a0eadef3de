/*
 * Builds a delay-test request for one proxy item when confirmed, choosing the group name from the
 * item or a fallback and passing a TestControllerProxyDelay to onConfirm.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.v2.ui.vm.TestControllerProxyDelay;

public final class NameConfirmAction implements kotlin.jvm.functions.Function0<Object> {
    
    public final kotlin.jvm.functions.Function1<Object, Object> onConfirm;
    public final ProxyNodeItem account;
    public final String defaultName;

    public NameConfirmAction(ProxyNodeItem account,String defaultName, kotlin.jvm.functions.Function1<Object, Object> onConfirm) {
        this.account = account;
        this.defaultName = defaultName;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke() {
        // The item's own delayTestGroupName wins; defaultName is used only when that is null.
        String name = this.account.delayTestGroupName; 
        if (name == null) {
            name = this.defaultName;
        }
        String proxy = this.account.name;

        if (name != null) {
            if (!kotlin.text.n_2.v0(name)) {
                // When n_2.v0 returns false for the name, it is sent together with the item's name
                // as the proxy.
                this.onConfirm.invoke(new TestControllerProxyDelay(name, proxy));
                return kotlin.Unit.INSTANCE;
            }
        }
        // No usable group name: test with an empty one
        this.onConfirm.invoke(new TestControllerProxyDelay("", proxy));
        return kotlin.Unit.INSTANCE;
    }
}
