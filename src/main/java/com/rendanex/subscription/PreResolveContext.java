/*
 * Immutable value holding one flag, proxyActive. equals, hashCode and toString derive solely from
 * that flag, so any two instances with the same flag are equal and interchangeable.
 */
package com.rendanex.subscription;

public final class PreResolveContext {
    public final boolean proxyActive;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreResolveContext)) {
            return false;
        }
        PreResolveContext preResolveContext = (PreResolveContext) other;
        if (this.proxyActive != preResolveContext.proxyActive) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.proxyActive);
    }

    @Override
    public final String toString() {
        return "PreResolveContext(proxyActive=" + this.proxyActive + ")";
    }

    public PreResolveContext(boolean proxyActive) {
        this.proxyActive = proxyActive;
    }
}
