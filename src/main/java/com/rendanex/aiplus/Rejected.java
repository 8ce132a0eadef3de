/*
 * Immutable result pairing an error text with the HTTP status that came with it; equality needs
 * both the text and the status to match.
 */
package com.rendanex.aiplus;

public final class Rejected implements AIPlusSessionNegotiation {
    public final String error;
    public final int httpStatus;

    public Rejected(String error, int httpStatus) {
        this.error = error;
        this.httpStatus = httpStatus;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rejected)) {
            return false;
        }
        Rejected rejected = (Rejected) obj;
        return this.error.equals(rejected.error) && this.httpStatus == rejected.httpStatus;
    }

    @Override
    public final int hashCode() {
        // Error hash times 31 plus the status, so the same error text with statuses 401 and 403
        // gives hashes exactly two apart.
        return Integer.hashCode(this.httpStatus) + (this.error.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return androidx.compose.runtime.b_2.m("Rejected(error=", this.error, ", httpStatus=", this.httpStatus, ")");
    }
}
