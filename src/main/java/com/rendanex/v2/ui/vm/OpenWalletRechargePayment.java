/*
 * UI effect asking the screen to open a wallet recharge payment, carrying the trade number, the
 * URL to open and a render mode. Equality compares all three strings by content, and the hash
 * combines them in a fixed order.
 */
package com.rendanex.v2.ui.vm;

public final class OpenWalletRechargePayment implements UiEvent2 {
    public final String tradeno;
    public final String jumpUrl;
    public final String renderMode;

    /**
     * No null checks are made here; equals and hashCode call methods on each field, so a null
     * argument makes them throw.
     */
    public OpenWalletRechargePayment(String tradeno, String jumpUrl, String renderMode) {
        this.tradeno = tradeno;
        this.jumpUrl = jumpUrl;
        this.renderMode = renderMode;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OpenWalletRechargePayment)) {
            return false;
        }
        return this.tradeno.equals(((OpenWalletRechargePayment) (object)).tradeno)
                && this.jumpUrl.equals(((OpenWalletRechargePayment) (object)).jumpUrl)
                && this.renderMode.equals(((OpenWalletRechargePayment) (object)).renderMode);
    }

    public final int hashCode() {
        int h = androidx.activity.b_2.h(this.tradeno.hashCode() * 31, this.jumpUrl, 31);
        // The hash of renderMode is added last, after tradeno and jumpUrl have been combined.
        return this.renderMode.hashCode() + h;
    }

    public final String toString() {
        return androidx.activity.b_2.t(
                androidx.compose.runtime.b_2.q(
                        "OpenWalletRechargePayment(tradeno=",
                        this.tradeno,
                        ", jumpUrl=",
                        this.jumpUrl,
                        ", renderMode="),
                this.renderMode,
                ")");
    }
}
