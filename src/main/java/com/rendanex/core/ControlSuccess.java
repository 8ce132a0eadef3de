/*
 * Success case of ControlResult that carries a diagnostics snapshot. The message in toString is
 * fixed text and is not stored in a field.
 */
package com.rendanex.core;

public final class ControlSuccess implements ControlResult {
    public final ControllerDiagnosticsSnapshot snapshot;

    public ControlSuccess(ControllerDiagnosticsSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ControlSuccess)) {
                return false;
            }
            if (!this.snapshot.equals(((ControlSuccess) obj).snapshot)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Only the snapshot varies, so two successes with equal snapshots hash the same; the added
        // constant is identical for every instance.
        return (this.snapshot.hashCode() * 31) + 1219195532;
    }

    public final String toString() {
        return "Success(snapshot=" + this.snapshot + ", message=Controller diagnostics refreshed.)";
    }
}
