/*
 * Success value wrapping a PreparedRuntime that implements no result interface. Equality, hashing
 * and text defer to the wrapped runtime, which must be non-null.
 */
package com.rendanex.core;

public final class PreparedRuntimeSuccess {
    public final PreparedRuntime runtime;

    public PreparedRuntimeSuccess(PreparedRuntime runtime) {
        this.runtime = runtime;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof PreparedRuntimeSuccess) && this.runtime.equals(((PreparedRuntimeSuccess) obj).runtime);
        }
        return true;
    }

    public int hashCode() {
        return this.runtime.hashCode();
    }

    public String toString() {
        return "Success(runtime=" + this.runtime + ")";
    }
}
