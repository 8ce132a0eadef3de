/*
 * Action asking to switch to another auth mode; equality compares the mode with ==, so two actions
 * with the same mode are equal.
 */
package com.rendanex.v2.ui.vm;

import com.rendanex.auth.AuthMode;

public final class SwitchAuthMode implements ViewAction {
    public final AuthMode authMode;

    public SwitchAuthMode(AuthMode authMode) {
        // Throws NullPointerException on a null mode before it is stored.
        authMode.getClass();
        this.authMode = authMode;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SwitchAuthMode)) {
            return false;
        }
        return this.authMode == ((SwitchAuthMode) object).authMode;
    }

    public final int hashCode() {
        return this.authMode.hashCode();
    }

    public final String toString() {
        return "SwitchAuthMode(mode=" + this.authMode + ")";
    }
}
