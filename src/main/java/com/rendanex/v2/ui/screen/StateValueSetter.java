/*
 * Writes one value from a callback into one field of an OverrideRuleFormState. The kind set at
 * construction picks the field: 0 sets typeState, 1 sets enabledState, 2 and 3 both set
 * payloadState, and any other value sets proxyState. The argument is cast to String, or to Boolean
 * for kind 1, and null-checked with getClass. A wrong type or a null therefore throws before any
 * state changes, and each write replaces the previous value.
 */
package com.rendanex.v2.ui.screen;

import functions.OneArgAction;
import kotlin.Unit;

public final class StateValueSetter implements OneArgAction {
    public final int kind;
    public final OverrideRuleFormState state;

    /**
     * The constructor takes the state first and the kind second.
     */
    public /* synthetic */ StateValueSetter(OverrideRuleFormState overrideRuleFormState, int kind) {
        this.kind = kind;
        this.state = overrideRuleFormState;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                String value = (String) object;
                value.getClass();
                this.state.typeState.setValue(value);
                break;
            }
            case 1: {
                Boolean value2 = (Boolean) object;
                value2.getClass();
                this.state.enabledState.setValue(value2);
                break;
            }
            case 2: {
                String value3 = (String) object;
                value3.getClass();
                this.state.payloadState.setValue(value3);
                break;
            }
            case 3: {
                String value4 = (String) object;
                value4.getClass();
                this.state.payloadState.setValue(value4);
                break;
            }
            default: {
                String value5 = (String) object;
                value5.getClass();
                this.state.proxyState.setValue(value5);
            }
        }
        // Returns Unit.INSTANCE whichever field was written.
        return Unit.INSTANCE;
    }
}
