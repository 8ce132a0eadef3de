/*
 * Action turning AI Plus on or off; the flag is readable directly or through getEnabled, and
 * equality and hashing follow it, so all actions fall into just two equality classes.
 */
package com.rendanex.v2.ui.vm;

public final class SetAIPlusEnabled implements ViewAction {
    public final boolean enabled;

    public SetAIPlusEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SetAIPlusEnabled)) {
            return false;
        }
        return this.enabled == ((SetAIPlusEnabled) object).enabled;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.enabled);
    }

    public final String toString() {
        return "SetAIPlusEnabled(enabled=" + this.enabled + ")";
    }
}
