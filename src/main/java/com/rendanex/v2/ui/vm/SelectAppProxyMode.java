/*
 * Action choosing the app proxy mode; the chosen mode alone decides equality, hashing and the
 * printed form, which reads "SelectAppProxyMode(mode=...)" rather than using the field name.
 */
package com.rendanex.v2.ui.vm;

import com.rendanex.app.AppProxyMode;

public final class SelectAppProxyMode implements ViewAction {
    public final AppProxyMode proxyMode;

    public SelectAppProxyMode(AppProxyMode proxyMode) {
        // Throws NullPointerException on a null mode, so the later == and hashCode calls never see
        // null.
        proxyMode.getClass();
        this.proxyMode = proxyMode;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SelectAppProxyMode)) {
            return false;
        }
        return this.proxyMode == ((SelectAppProxyMode) object).proxyMode;
    }

    public final int hashCode() {
        return this.proxyMode.hashCode();
    }

    public final String toString() {
        return "SelectAppProxyMode(mode=" + this.proxyMode + ")";
    }
}
