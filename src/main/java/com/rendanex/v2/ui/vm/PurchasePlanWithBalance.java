/*
 * Action carrying the id of a plan to buy with the balance; two actions are equal exactly when
 * their plan ids match.
 */
package com.rendanex.v2.ui.vm;

public final class PurchasePlanWithBalance implements ViewAction {
    public final int planId;

    public PurchasePlanWithBalance(int planId) {
        // Any int is accepted, including zero and negatives; no range check is made.
        this.planId = planId;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PurchasePlanWithBalance)) {
            return false;
        }
        return this.planId == ((PurchasePlanWithBalance) object).planId;
    }

    public final int hashCode() {
        return Integer.hashCode(this.planId);
    }

    public final String toString() {
        return androidx.activity.b_2.m(this.planId, "PurchasePlanWithBalance(planId=", ")");
    }
}
