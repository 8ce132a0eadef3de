/*
 * Selects a proxy node within a group. It resolves a group name and sends the group selection and
 * then the proxy selection to onEvent. It calls onFallback when no usable name exists.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.v2.ui.vm.SelectSurfProxy;
import com.rendanex.v2.ui.vm.SelectSurfRuleGroup;

public final class ProxySearchAction implements functions.NoArgAction {
    public final String name;
    public final ProxyNodeItem state;
    public final functions.OneArgAction onEvent;
    public final functions.NoArgAction onFallback;

    public ProxySearchAction(String name, ProxyNodeItem state, functions.OneArgAction onEvent, functions.NoArgAction onFallback) {
        this.name = name;
        this.state = state;
        this.onEvent = onEvent;
        this.onFallback = onFallback;
    }

    @Override
    public final Object invoke() {
        ProxyNodeItem proxyNodeItem = this.state;
        String str = this.name;
        // An explicit name always wins; only when it is null does the node's delayTestGroupName
        // stand in.
        if (str == null) {
            str = proxyNodeItem.delayTestGroupName;
        }
        // A null name, or one for which v0 is true, sends nothing to onEvent.
        if (str == null || kotlin.text.n_2.v0(str)) {
            this.onFallback.invoke();
            return kotlin.Unit.INSTANCE;
        }
        SelectSurfRuleGroup selectSurfRuleGroup = new SelectSurfRuleGroup(str);
        functions.OneArgAction oneArgAction = this.onEvent;
        // The group event is sent before the proxy event and both carry the same name, so a proxy
        // event always follows a group event for that name.
        oneArgAction.invoke(selectSurfRuleGroup);
        oneArgAction.invoke(new SelectSurfProxy(str, proxyNodeItem.name));
        return kotlin.Unit.INSTANCE;
    }
}
