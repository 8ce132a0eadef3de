/*
 * Returns a fixed notice chosen by kind: 1 gives the rebate text, any other value the withdraw
 * text; both arguments are ignored.
 */
package com.rendanex.panel;

import functions.TwoArgAction;

public final class TransactionNoticeFunction implements TwoArgAction {
    public final int kind;

    public TransactionNoticeFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return this.kind == 1 ? "Rebate transferred to balance." : "Withdraw request submitted.";
    }
}
