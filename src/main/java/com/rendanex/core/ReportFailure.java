/*
 * Failure case of ReportResult that carries an error message. The message alone decides equality
 * and hashing and must be non-null for both.
 */
package com.rendanex.core;

public final class ReportFailure implements ReportResult {
    public final String message;

    public ReportFailure(String message) {
        this.message = message;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ReportFailure) && this.message.equals(((ReportFailure) obj).message);
        }
        return true;
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return androidx.compose.runtime.b_2.l("Failure(message=", this.message, ")");
    }
}
