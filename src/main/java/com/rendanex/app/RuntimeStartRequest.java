/*
 * Value object that pairs an access mode with a runtime mode. Its hash and text form also include
 * a fixed profile key that is the same for every instance.
 */
package com.rendanex.app;

public final class RuntimeStartRequest {
    public final RuntimeAccessMode accessMode;
    public final RuntimeMode mode;

    public RuntimeStartRequest(RuntimeAccessMode accessMode, RuntimeMode mode) {
        this.accessMode = accessMode;
        this.mode = mode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RuntimeStartRequest)) return false;
        RuntimeStartRequest that = (RuntimeStartRequest) other;
        // Enum fields compare by identity. The fixed profile key is equal for all instances, so it
        // is not compared.
        return this.accessMode == that.accessMode
            && this.mode == that.mode;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if accessMode is null.
        int result = this.accessMode.hashCode();
        result = result * 31 + this.mode.hashCode();
        // hash of the fixed profile key "default"
        result = result * 31 + 1544803905;
        return result;
    }

    @Override
    public String toString() {
        return "RuntimeStartRequest(accessMode=" + this.accessMode + ", mode=" + this.mode + ", profileKey=default)";
    }
}
