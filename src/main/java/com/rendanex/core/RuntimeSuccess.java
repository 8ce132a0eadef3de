/*
 * Success case of PrepareResult that holds the prepared runtime. equals, hashCode and toString all
 * defer to that runtime, so it must be non-null.
 */
package com.rendanex.core;

public final class RuntimeSuccess implements PrepareResult {
    public final PreparedRuntime runtime;

    public RuntimeSuccess(PreparedRuntime runtime) {
        this.runtime = runtime;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof RuntimeSuccess) && this.runtime.equals(((RuntimeSuccess) obj).runtime);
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
