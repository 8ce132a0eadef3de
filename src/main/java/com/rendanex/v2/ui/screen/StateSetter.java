/*
 * Turns a typed value into a state update: one class serves six editor fields, and selector picks
 * which field of OverrideRuleEditorState receives the value. Each case casts the argument and
 * throws NullPointerException on null before it writes.
 */
package com.rendanex.v2.ui.screen;

import functions.OneArgAction;

import kotlin.Unit;

public final class StateSetter implements OneArgAction {
    public final OverrideRuleEditorState viewModel;
    public final int selector;

    public StateSetter(OverrideRuleEditorState state, int i) {
        this.selector = i;
        this.viewModel = state;
    }

    @Override
    public final Object invoke(Object obj) {
        // Selectors 0 to 4 map to fixed fields; any other value, not only 5, falls through to
        // name.
        switch (this.selector) {
            case 0:
                Boolean enabled = (Boolean) obj;
                enabled.getClass();
                // Only this case expects a Boolean; the others expect a String, so a mismatched
                // type fails with ClassCastException.
                this.viewModel.enabled.setValue(enabled);
                break;
            case 1:
                String str = (String) obj;
                str.getClass();
                this.viewModel.behavior.setValue(str);
                break;
            case 2:
                String str2 = (String) obj;
                str2.getClass();
                this.viewModel.format.setValue(str2);
                break;
            case 3:
                String str3 = (String) obj;
                str3.getClass();
                this.viewModel.url.setValue(str3);
                break;
            case 4:
                String str4 = (String) obj;
                str4.getClass();
                // Keep only the digits of the typed interval
                StringBuilder sb = new StringBuilder();
                int length = str4.length();
                for (int i = 0; i < length; i++) {
                    char ch = str4.charAt(i);
                    if (Character.isDigit(ch)) {
                        sb.append(ch);
                    }
                }
                // Non-digits are dropped, not rejected: "1a2 3" is stored as "123", and text with
                // no digits stores an empty string.
                String digits = sb.toString();
                this.viewModel.interval.setValue(digits);
                break;
            default:
                String str5 = (String) obj;
                str5.getClass();
                this.viewModel.name.setValue(str5);
                break;
        }
        return Unit.INSTANCE;
    }
}
