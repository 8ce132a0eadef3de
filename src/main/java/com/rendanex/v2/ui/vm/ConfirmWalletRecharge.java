/*
 * Action confirming a wallet recharge identified by its trade number; two confirmations are equal
 * when the trade numbers have the same characters.
 */
package com.rendanex.v2.ui.vm;

public final class ConfirmWalletRecharge implements ViewAction {
    public final String tradeno;

    public ConfirmWalletRecharge(String tradeno) {
        // Stored without a null check; a null tradeno makes equals and hashCode throw.
        this.tradeno = tradeno;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ConfirmWalletRecharge)) {
            return false;
        }
        return this.tradeno.equals(((ConfirmWalletRecharge) object).tradeno);
    }

    public final int hashCode() {
        return this.tradeno.hashCode();
    }

    public final String toString() {
        return androidx.compose.runtime.b_2.l("ConfirmWalletRecharge(tradeno=", this.tradeno, ")");
    }
}
