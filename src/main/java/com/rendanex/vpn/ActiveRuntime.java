/*
 * Pairs a PreparedRuntime with a VpnServiceSnapshot as an immutable value whose equality, hash and
 * text all come from both fields.
 */
package com.rendanex.vpn;

import androidx.annotation.NonNull;

import com.rendanex.core.PreparedRuntime;

public final class ActiveRuntime {
    public final PreparedRuntime runtime;
    public final VpnServiceSnapshot snapshot;

    public ActiveRuntime(PreparedRuntime runtime, VpnServiceSnapshot snapshot) {
        this.runtime = runtime;
        this.snapshot = snapshot;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActiveRuntime)) {
            return false;
        }
        ActiveRuntime that = (ActiveRuntime) other;
        // Both fields are dereferenced, so a null runtime or snapshot makes equals throw
        // NullPointerException, and hashCode does the same.
        return this.runtime.equals(that.runtime) && this.snapshot.equals(that.snapshot);
    }

    public final int hashCode() {
        return this.snapshot.hashCode() + this.runtime.hashCode() * 31;
    }

    @NonNull
    public final String toString() {
        return "ActiveRuntime(runtime=" + this.runtime + ", snapshot=" + this.snapshot + ")";
    }
}
