/*
 * The DNS mode selector's callback in ClashSettingsSection: hands the chosen DnsEnhancedMode to
 * the section's onAction as a SelectDnsEnhancedMode action.
 */
package com.rendanex.v2.ui.screen;

import com.rendanex.app.DnsEnhancedMode;
import com.rendanex.v2.ui.vm.SelectDnsEnhancedMode;

import lambda.Lambda1;

public final class ValueCallbackLambda implements Lambda1 {
    public final Lambda1 onAction;
    public final int kind;

    public ValueCallbackLambda(Lambda1 onAction, int kind) {
        this.onAction = onAction;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        this.onAction.invoke(new SelectDnsEnhancedMode((DnsEnhancedMode) value));
        return kotlin.Unit.INSTANCE;
    }
}
