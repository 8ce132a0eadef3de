/*
 * Holds the form fields for one override rule. Each field is seeded from the rule's type, payload,
 * proxy and enabled flag when the form is constructed.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.override.OverrideRule;

public final class OverrideRuleFormState {

    public final androidx.compose.runtime.j1_2 enabledState;
    public final androidx.compose.runtime.j1_2 payloadState;
    public final androidx.compose.runtime.j1_2 proxyState;
    public final androidx.compose.runtime.j1_2 typeState;

    public OverrideRuleFormState(OverrideRule rule) {
        String type = rule.getType();
        // One policy object is shared by all four fields, so every field is created through the
        // same d_2.M call with the same second argument.
        androidx.compose.runtime.u0_2 policy = androidx.compose.runtime.u0_2.f;
        this.typeState = androidx.compose.runtime.d_2.M(type, policy);
        String payload = rule.getPayload();
        this.payloadState = androidx.compose.runtime.d_2.M(payload, policy);
        String proxy = rule.getProxy();
        this.proxyState = androidx.compose.runtime.d_2.M(proxy, policy);
        this.enabledState = androidx.compose.runtime.d_2.M(rule.getEnabled(), policy);
    }
}
