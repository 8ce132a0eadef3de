/*
 * Stateless action to dismiss the start reminder, shared through INSTANCE.
 */
package com.rendanex.v2.ui.vm;

public final class DismissStartReminder implements ViewAction {
    public static final DismissStartReminder INSTANCE = new DismissStartReminder();

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DismissStartReminder)) {
            return false;
        }
        // Every DismissStartReminder equals every other, matching the fixed hash below, even for
        // instances built outside INSTANCE.
        return true;
    }

    public final int hashCode() {
        return -463922881;
    }

    public final String toString() {
        return "DismissStartReminder";
    }
}
