/*
 * Action choosing the enhanced DNS mode; equality compares the chosen mode with == and the hash is
 * that mode's hash, so equal actions always hash alike.
 */
package com.rendanex.v2.ui.vm;

import com.rendanex.app.DnsEnhancedMode;

public final class SelectDnsEnhancedMode implements ViewAction {
    public final DnsEnhancedMode dnsMode;

    public SelectDnsEnhancedMode(DnsEnhancedMode dnsMode) {
        // Rejects a null mode with a NullPointerException at construction.
        dnsMode.getClass();
        this.dnsMode = dnsMode;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof SelectDnsEnhancedMode)) {
            return false;
        }
        return this.dnsMode == ((SelectDnsEnhancedMode) object).dnsMode;
    }

    public final int hashCode() {
        return this.dnsMode.hashCode();
    }

    public final String toString() {
        return "SelectDnsEnhancedMode(mode=" + this.dnsMode + ")";
    }
}
