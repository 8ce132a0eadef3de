/*
 * Action turning VNET on or off, shaped like SetAIPlusEnabled: the flag is exposed as a field and
 * through getEnabled, and decides equality, hash and text.
 */
package com.rendanex.v2.ui.vm;

public final class SetVnetEnabled implements ViewAction {
    public final boolean enabled;

    public SetVnetEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SetVnetEnabled)) {
            return false;
        }
        return this.enabled == ((SetVnetEnabled) object).enabled;
    }

    public final int hashCode() {
        // Equal flags give equal hashes, since Boolean.hashCode maps each value to one fixed
        // number.
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return "SetVnetEnabled(enabled=" + this.enabled + ")";
    }
}
