/*
 * Keeps editable copies of an OverrideRuleProvider's six settings as j1_2 holders created by d_2.M
 * with policy u0_2.f. buildRule turns the holders back into a new provider. The interval is held
 * as text and parsed only in buildRule, which leaves the holders untouched, so it can be called
 * repeatedly.
 */
package com.rendanex.v2.ui.screen;

import androidx.compose.runtime.d_2;
import androidx.compose.runtime.j1_2;
import androidx.compose.runtime.u0_2;
import com.rendanex.override.OverrideRuleProvider;

public final class OverrideRuleEditorState {
    public final j1_2 name;
    public final j1_2 behavior;
    public final j1_2 format;
    public final j1_2 url;
    public final j1_2 interval;
    public final j1_2 enabled;

    public OverrideRuleEditorState(OverrideRuleProvider overrideRuleProvider) {
        // A null provider throws NullPointerException here, before any holder is created.
        overrideRuleProvider.getClass();
        String providerName = overrideRuleProvider.getName();
        u0_2 policy = u0_2.f;
        this.name = d_2.M((Object)providerName, (u0_2)policy);
        this.behavior = d_2.M((Object)overrideRuleProvider.getBehavior(), (u0_2)policy);
        this.format = d_2.M((Object)overrideRuleProvider.getFormat(), (u0_2)policy);
        this.url = d_2.M((Object)overrideRuleProvider.getUrl(), (u0_2)policy);
        // For example, an interval of 3600 starts out as the text "3600".
        this.interval = d_2.M((Object)String.valueOf((int)overrideRuleProvider.getInterval()), (u0_2)policy);
        this.enabled = d_2.M((Object)overrideRuleProvider.getEnabled(), (u0_2)policy);
    }

    public final OverrideRuleProvider buildRule() {
        String trimmedName = kotlin.text.n_2.L0((String)this.name.getValue()).toString();
        String behaviorValue = (String)this.behavior.getValue();
        String formatValue = (String)this.format.getValue();
        String trimmedUrl = kotlin.text.n_2.L0((String)this.url.getValue()).toString();
        Integer parsed = kotlin.text.u.k0((String)this.interval.getValue());
        // Missing or non-positive intervals fall back to the default.
        int intervalValue = parsed != null && parsed > 0 ? parsed : 86400;
        // Unboxing throws if the enabled holder contains null.
        boolean enabledValue = (Boolean)this.enabled.getValue();
        return new OverrideRuleProvider(trimmedName, behaviorValue, formatValue, trimmedUrl, intervalValue, enabledValue);
    }
}
