/*
 * Failure case of PrepareResult, the counterpart of RuntimeSuccess. It carries a non-null error
 * message that alone decides equality and hashing.
 */
package com.rendanex.core;

public final class ErrorFailure2 implements PrepareResult {
    public final String message;

    public ErrorFailure2(String message) {
        this.message = message;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ErrorFailure2) && this.message.equals(((ErrorFailure2) obj).message);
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
