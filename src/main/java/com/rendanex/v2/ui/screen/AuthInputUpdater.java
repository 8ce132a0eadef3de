/*
 * Routes a single text or toggle input to one mutable field of a ProxyGroupState, picked by kind:
 * 0 name, 1 enabled, 2 type, 3 url, 4 interval, and any other value tolerance. The interval and
 * tolerance branches strip every non-digit before storing, so those fields only ever receive digit
 * strings, possibly empty. Every branch throws NullPointerException on a null argument through
 * getClass.
 */
package com.rendanex.v2.ui.screen;

import functions.OneArgAction;

public final class AuthInputUpdater implements OneArgAction {
    public final ProxyGroupState state;
    public final int kind;

    public AuthInputUpdater(ProxyGroupState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                String newName = (String) obj;
                newName.getClass();
                state.name.setValue(newName);
                break;
            }
            case 1: {
                Boolean enabled = (Boolean) obj;
                enabled.getClass();
                state.enabled.setValue(enabled);
                break;
            }
            case 2: {
                String type = (String) obj;
                type.getClass();
                state.type.setValue(type);
                break;
            }
            case 3: {
                String url = (String) obj;
                url.getClass();
                state.url.setValue(url);
                break;
            }
            case 4: {
                String value = (String) obj;
                value.getClass();
                // Keep only the digits of the input
                StringBuilder digits = new StringBuilder();
                int length = value.length();
                for (int i = 0; i < length; i++) {
                    char ch = value.charAt(i);
                    if (Character.isDigit(ch)) {
                        digits.append(ch);
                    }
                }
                state.interval.setValue(digits.toString());
                break;
            }
            // Any kind other than 0 to 4 lands here and writes tolerance with the same digit
            // filter as interval.
            default: {
                String value = (String) obj;
                value.getClass();
                // Keep only the digits of the input
                StringBuilder digits = new StringBuilder();
                int length = value.length();
                for (int i = 0; i < length; i++) {
                    char ch = value.charAt(i);
                    if (Character.isDigit(ch)) {
                        digits.append(ch);
                    }
                }
                state.tolerance.setValue(digits.toString());
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
