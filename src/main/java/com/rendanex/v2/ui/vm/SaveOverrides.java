/*
 * Action carrying a full set of user overrides to save; two actions are equal when their overrides
 * are equal by UserOverrides.equals, and the hash comes from the same object.
 */
package com.rendanex.v2.ui.vm;

import com.rendanex.override.UserOverrides;

public final class SaveOverrides implements ViewAction {

    public final UserOverrides overrides;

    static {
        // Touches the companion so UserOverrides is initialised first.
        UserOverrides.Companion companion = UserOverrides.Companion;
    }

    /**
     * Unlike most other actions, no null check is made, so a null overrides makes equals and
     * hashCode throw.
     */
    public SaveOverrides(UserOverrides overrides) {
        this.overrides = overrides;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SaveOverrides)) {
            return false;
        }
        return this.overrides.equals(((SaveOverrides) object).overrides);
    }

    public final int hashCode() {
        return this.overrides.hashCode();
    }

    public final String toString() {
        return "SaveOverrides(overrides=" + this.overrides + ")";
    }
}
