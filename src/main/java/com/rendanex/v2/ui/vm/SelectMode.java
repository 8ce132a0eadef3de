/*
 * Action choosing a RuntimeMode; equality compares the mode with ==, and the hash and printed form
 * come from that mode alone.
 */
package com.rendanex.v2.ui.vm;

import com.rendanex.app.RuntimeMode;

public final class SelectMode implements ViewAction {
    public final RuntimeMode mode;

    public SelectMode(RuntimeMode mode) {
        // Null is rejected here with a NullPointerException, keeping hashCode free of null.
        mode.getClass();
        this.mode = mode;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SelectMode)) {
            return false;
        }
        return this.mode == ((SelectMode) object).mode;
    }

    public final int hashCode() {
        return this.mode.hashCode();
    }

    public final String toString() {
        return "SelectMode(mode=" + this.mode + ")";
    }
}
